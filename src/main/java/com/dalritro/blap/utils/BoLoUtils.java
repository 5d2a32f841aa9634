/*
 * Holds shared string key constants, an upload of error text to the server, and a rounding
 * division helper. submitErrorMsg sends the text through LoginApi only when the stored flag from
 * YouRenPreferences.getLg() is "1". div divides two doubles in decimal arithmetic and rounds to a
 * chosen number of places.
 */
package com.dalritro.blap.utils;

import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.common.bean.ResultCall;
import com.dalritro.blap.module.common.bean.YRErrorCode;
import com.dalritro.blap.module.common.callback.YRResultCallback;
import com.dalritro.blap.module.login.api.LoginApi;
import com.dalritro.blap.module.login.bean.AllData;

import java.math.BigDecimal;

public class BoLoUtils {

    /**
     * These keys are public static but not final, so any code can reassign them at run time.
     */
    public static String NEW_PHONE = "com_sensorplus_plus_newPhone";
    public static String NEW_EMAIL = "com_sensorplus_plus_newEmail";
    public static String FEED_DELETE = "com_sensorplus_plus_feedDelete";
    public static String ERROR_DELETE = "com_sensorplus_plus_errorDelete";
    public static String JAPPOINMENT = "com_sensorplus_plus_jAppoinmetDelete";
    public static String MATERIAL_LIST = "com_sensorplus_plus_materialList";
    public static String FINISH = "com_sensorplus_plus_finsh";
    public static String FINISH_PASSWORD = "com_sensorplus_plus_finshPassword";
    public static String UPDATE_INFOR = "com_sensorplus_plus_updateInfor";
    public static String SENT_LOGIN = "com_sensorplus_plus_login";
    public static String SENT_OUT = "com_sensorplus_plus_out";
    public static String SENT_MYCONTRY_FINISH = "com_sensorplus_plus_mycontry_finish";
    public static String SENT_MAIN_FINISH = "com_sensorplus_plus_main_finish";
    public static String SENT_CHECK_NEW_VERSION = "com_sensorplus_plus_checkNewVersion";
    public static String UPDATE_INFOR_NAME = "com_sensorplus_plus_updateInforName";
    public static String UPDATE_VERSION_PERCENT = "com_sensorplus_plus_update_version_percent";
    public static String UPDATE_VERSION_CODE = "com_sensorplus_plus_update_version_code";
    public static String DEVICE_NO_BIN = "com_sensorplus_plus_device_no_bin";
    public static String CLEAN_RECORD_DELETE = "com_sensorplus_plus_clean_record_delete";
    /**
     * Holds the same string as CLEAN_RECORD_DELETE, so code comparing keys cannot tell the two
     * apart.
     */
    public static String ERROR_RECORD_DELETE = CLEAN_RECORD_DELETE;
    public static String VOICE_PACKAGE_UPDATE = "com_sensorplus_plus_voice_package_update";
    public static String BIND_DEVICE = "com_sensorplus_plus_bind_device";
    public static String CAIDANBIANJI = "com_sensorplus_plus_caidan_bianji";
    /**
     * Same value as CAIDANBIANJI, so the two names are interchangeable wherever the key is
     * compared.
     */
    public static String CAIDAN_PLAY_MUSIC = CAIDANBIANJI;
    public static String DALRITRO_STATE_ERROR = "com_sensorplus_plus_DALRITRO_STATE_ERROR";
    public static String CAMERA_CLOSE = "com_sensorplus_plus_camera_close_4135";
    public static String CAMERA_IOT_DATA = "com_sensorplus_plus_camera_iot_data";
    public static String KEYU_CAMERA_STATE_NOTICE = "com_sensorplus_plus_keyu_camera_state_notice";


    public static String SHARE_ROBOT_NOTION = "com_sensorplus_plus_share_robot_notion";
    public static String WORK_STATE_NOTICE = "com_sensorplus_plus_WORK_STATE_NOTICE";

    public static String UPDATA_MY_DEFAULT_ROBOT = "com_sensorplus_plus_update_my_default_Robot";
    public static String MAP_VIEW_SELECT_FORBIDDEN = "com_sensorplus_plus_map_view_select_forbidden";
    public static String MAP_VIEW_SELECT_PARTITION = "com_sensorplus_plus_map_view_select_partition";
    public static String MAP_VIEW_DELETE_FORBIDDEN = "com_sensorplus_plus_map_view_delete_forbidden";
    public static String MAP_VIEW_DELETE_PARTITION = "com_sensorplus_plus_map_view_delete_partition";

    public static String UPDATA_DEVICE_NAME = "com_sensorplus_plus_update_device_name";
    public static String UPDATA_APPOINTMENT_TIME = "com_sensorplus_plus_update_appointment_time";
    public static String UPDATE_CLEAR_AREA = "com_sensorplus_plus_update_clear_area";

    public static String SET_CURRENT_ROBOT = "com_sensorplus_plus_set_current_robot";
    public static String REFRESH_MAP = "com_sensorplus_plus_refresh_map";


    public static String LOGO_UPDATE = "com_sensorplus_plus_bl_logo_update";
    public static String DELETE_MY_ROBOT = "com_sensorplus_plus_delete_my_robot";

    public static void submitErrorMsg(String contentStr) {
    // getLg() must return non-null. Any value other than "1" skips the upload without any notice.
    if(YouRenPreferences.getLg().equals("1")){
        // A single attempt: success only writes a log line, and the error callback does nothing,
        // so a failed upload is dropped.
        LoginApi.uploadLog(contentStr, new YRResultCallback<AllData>() {
            @Override
            public void onSuccess(ResultCall<AllData> result) {
                YRLog.e("崩溃日志上传成功", "崩溃日志上传成功");
            }

            @Override
            public void onError(YRErrorCode yrErrorCode) {
            }
        });
    }

    }


    /***
     * 为了确保精度，我们使用BigDecimal进行运算。需要注意的是使用BigDecimal(double
     * val)这个构造方法会出现误差，因此我们先使用Double.toString(value)转为字符串。
     */
    public static float div(double dividend, double divisor, int scale) {
        // Zero is accepted, giving a whole-number result, although the message reads "positive".
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        // Double.toString yields the short decimal form, such as "0.1" for 0.1. new
        // BigDecimal(0.1) would carry the full binary expansion into the division. NaN or infinite
        // inputs make this constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));


        // HALF_UP rounding to scale places: div(2, 3, 2) gives 0.67 and div(10, 3, 2) gives 3.33.
        // A zero divisor throws ArithmeticException. The final floatValue can again hold only an
        // approximation of the rounded decimal.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
