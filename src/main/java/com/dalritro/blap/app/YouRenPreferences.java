/*
 * Stores and restores app state in Android SharedPreferences through static save/get pairs. Each
 * pair names a preference file and a key inside it, and several pairs share one file under
 * different keys. Beans are written as JSON with Gson or fastjson, and reads fall back to an empty
 * string, a fixed default or the JSON of a default bean. Values read from the stored session are
 * cached in the static fields INIT_SYS_TIME, INIT_TIME_TEMP, lg and sl until storeSession resets
 * them. Some writes also update in-memory state or notify other components. Methods without a
 * Context parameter use DalriTroApplication.getInstance(), so they need the application object to
 * exist.
 */
package com.dalritro.blap.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalritro.blap.module.common.bean.DeviceInfo;
import com.dalritro.blap.module.devicecontrol.bean.CameraStateBean;
import com.dalritro.blap.module.deviceinfor.bean.AppointmentTime;
import com.dalritro.blap.module.deviceinfor.bean.FirmUpdate;
import com.dalritro.blap.module.deviceinfor.bean.RobotInfo;
import com.dalritro.blap.module.imsocket.YRPushManager;
import com.dalritro.blap.module.login.bean.Account;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.User;
import com.dalritro.blap.module.main.bean.FaultNotificationInfo;
import com.dalritro.blap.server.bean.RobotMsg;
import com.dalritro.blap.sign.DES3edeHelper;
import com.dalritro.blap.utils.RxBus;
import com.dalritro.blap.utils.YRLog;
import com.dalritro.blap.utils.YouRenSdkUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly and share the cached session fields
 * across the process.
 */
public class YouRenPreferences {
    /**
     * Each of the two login constants serves as both the preference file name and the key inside
     * it, so the two flags live in separate files.
     */
    public static final String PREFERENCE_IS_LOGIN_JAVA = "com.sensorplus.plusyrb_is_login_java";
    public static final String PREFERENCE_IS_LOGIN = "com.sensorplus.plusyrb_is_login";
    /**
     * Names the file that holds caller-chosen boolean keys written by saveFirstMessage.
     */
    public static final String PREFERENCE_IS_FIRST = "com.sensorplus.plusyr_is_first";//是否是第一次
    public static final String PREFERENCE_SELECT_GOOGLE = "com_sensorplus_plus_google_token";//google
    /**
     * The select-area file also holds the TIME entry, so saveTime and saveSelectArea write to the
     * same file under different keys.
     */
    public static final String PREFERENCE_SELECT_AREA = "com.sensorplus.plusyr_select_area";//地区选择页面上次选中的地区
    public static final String TIME = "time";
    public static final String PREFERENCE_USER_ACCOUNT = "com.sensorplus.plusyrb_user_account";//社区账号密码
    public static final String PREFERENCE_USER_INFO = "yrb_userInfo";//社区用户信息
    public static final String PREFERENCE_USER_ID = "yrb_user_id";//用户id
    /**
     * The robot_message file also holds the per-user robot id list written by saveRobotId.
     */
    public static final String PREFERENCE_ROBOTMSG = "robot_message";//推送消息
    public static final String PREFERENCE_SessionId = "com.sensorplus.plusbaole_sessionId";//SessionId
    /**
     * Used as a prefix: the account name is appended, so each account gets its own camera-state
     * file.
     */
    public static final String PREFERENCE_CAMERA_STATE = "com.sensorplus.pluspreference_camera_state";//摄像头开关展开闭合状态
    //robotdeviceid存放sp唯一标识
    public static final String PREFERENCE_DEFAULT_ROBOT_DEVICEID = "dalritro_default_robot_deviceId";//设备的唯一标识
    public static final String ROBOT_APPOINTMENT_TIME = "dalritro_appointment_time";//预约时间
    public static final String ROBOT_DEVICE_INFO = "com.sensorplus.plusrobot_device_info";//局域网IP和端口

    public static final String PREFERENCE_IS_LOGIN_IN_OTHER = "yrb_is_login_in_other";//是否在别的地方登录

    //本地语言存放标识
    public static final String PREFERENCE_LANGUAGE_INDEX = "dalritro_language_index";
    /**
     * The session file also holds the "ble_imei" entry written by saveImei, next to "my_session".
     */
    public static final String PREFERENCE_SESSION = "dalritro_session";
    public static final String PREFERENCE_WORD_UPDATETIME = "yrb_word_update_time";
    public static final String VERSION_UPDATE = "com.sensorplus.plusrobot_version_update";//系统版本更新

    //语言存储
    public static final String PREFERENCE_USER_LANGUAGE = "com.sensorplus.plusyrb_user_language";//用户设置的语言类型
    public static final String PREFERENCE_SYSTEM_LANGUAGE = "com.sensorplus.plusbaole_system_language";//当前系统语言
    public static final String PREFERENCE_USER_IS_SET_LANGUAGE = "com.sensorplus.plusyrb_user_isSetLanguage";//用户是否设置了语言

    public static final String PREFERENCE_IS_ACCEPT_AGREEMENT = "com.sensorplus.plusyrb_is_accept_agreement";//用户是否接受用户协议和隐私政策
    /**
     * Prefix for per-language keys in the "config" file; the language code is appended by
     * putLanguageData and getLanguageData.
     */
    public static final String PREFERENCE_LANGUAGE = "com.sensorplus.pluslanguage_";//服务端返回语言数据

    public static final String PREFERENCE_APPID = "yrsdk_appid";//appid
    public static final String CAMERA_PASSWORD = "camera_password";//摄像头密码

    public static final String PREFERENCE_IS_IN_UPDATE = "com.sensorplus.plusyrb_is_in_update";//是否在升级中

    /**
     * Names a file keyed by device id, with one JSON fault notification per device.
     */
    public static final String ROBOT_FAULT_NOTIFICATION = "ROBOT_FAULT_NOTIFICATION";
    public static final String PREFERENCE_IS_DESTROY_MAIN = "com.sensorplus.plusyrb_is_destroy_main";//是否销毁了主页面
    /**
     * The same name is used for the file and for the key holding the JSON, and the file also holds
     * the "enter_in_egg" flag.
     */
    public static final String EGG_ROBOTINFO = "com.sensorplus.plusegg_robot_info";//彩蛋页面机器人信息
    public static final String PREFERENCE_ROBOTINFO = "com_sensorplus_plus_robot_info";//机器人信息

    /**
     * File name shared by the firmware name, model name, firmware update JSON and device type
     * entries.
     */
    public static String FIRMWARE_NAME = "com.sensorplus.plusfirmware_name";//固件名字

    /**
     * Cache for the session's sys time; the empty string means not loaded yet, and storeSession
     * resets it to empty.
     */
    public static String INIT_SYS_TIME = "";
    /**
     * Cache for getSl; empty or null means not loaded yet.
     */
    public static String sl;
    /**
     * Cache for getLg; empty or null means not loaded yet.
     */
    public static String lg;
    /**
     * Cached session timestamp in milliseconds; 0 means not loaded yet, and storeSession resets it
     * to 0.
     */
    public static long INIT_TIME_TEMP;

    /**
     * Names the file opened with MODE_MULTI_PROCESS by saveCameraHide and getCameraHide.
     */
    public static String PROCESS_CAMERA_HIDE = "com.sensorplus.plusprocess_camera_hide";

    public static final String ROBOT_FIRMWARE_UPDATE = "com.sensorplus.plusrobot_firmware_update";//固件

    public static final String IMAGE_QUALITY = "";
    /**
     * Query string appended to an image URL to ask the image host for a 256 by 256 resize.
     */
    public static final String PRODUCT_IMAGE = "?x-oss-process=image/resize,w_256,h_256";
    public static final String PRODUCT_DETAIL_IMAGE = "";

    public static final String REMEMBER_PHONE = "yr_phone";//记住账号名

    /**
     * Stores the flag under whatever key the caller passes, so one file can track many first-time
     * checks.
     */
    public static void saveFirstMessage(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_FIRST, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * The default is true, so a key that was never saved reads as the first time.
     */
    public static boolean getFirstMessage(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_FIRST, Context.MODE_PRIVATE);
        return sp.getBoolean(key, true);
    }

    /**
     * The token is stored in a file and under a key that both use the PREFERENCE_SELECT_GOOGLE
     * name.
     */
    public static void saveGoogleToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_GOOGLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_SELECT_GOOGLE, token);
        edit.apply();
    }

    public static String getGoogleToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_GOOGLE, Context.MODE_PRIVATE);
        // Returns the literal "Android" when no token has been saved.
        return sp.getString(PREFERENCE_SELECT_GOOGLE, "Android");
    }

    /**
     * Along with storing the area, this resets YouRenSdkUtil.BL_AREA to an empty string.
     */
    public static void saveSelectArea(Context context, String area) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Context.MODE_PRIVATE);
        YouRenSdkUtil.BL_AREA = "";
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_SELECT_AREA, area);
        edit.apply();
    }

    public static String getSelectArea(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Context.MODE_PRIVATE);
        // Returns "*" when no area has been chosen.
        return sp.getString(PREFERENCE_SELECT_AREA, "*");
    }

    /**
     * Writes to the select-area file under TIME and, like saveSelectArea, resets
     * YouRenSdkUtil.BL_AREA to empty.
     */
    public static void saveTime(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Context.MODE_PRIVATE);
        YouRenSdkUtil.BL_AREA = "";
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(TIME, time);
        edit.apply();
    }

    public static String getTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SELECT_AREA, Context.MODE_PRIVATE);
        // Returns "*" when no time has been saved.
        return sp.getString(TIME, "*");
    }


    /**
     * 存储社区账号密码
     */
    public static void storeAccount(Context context, Account account) {
        Gson gson = new Gson();
        // The in-memory account name is set before the encrypted copy is written, so it is set
        // even when encryption throws.
        YouRenSdkUtil.ACCOUNT = account.getAccount();
        String s = gson.toJson(account);
        try {
            // If encrypt throws, the exception is only printed and s keeps the plain Gson JSON,
            // which is then stored unencrypted.
            s = DES3edeHelper.encrypt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        YRLog.e("保存账号加密数据", s);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_USER_ACCOUNT, s);
        edit.apply();
    }

    /**
     * 获取社区账号密码
     */
    public static Account getAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Context.MODE_PRIVATE);
        Account account = new Account();
        account.setAccount("");
        account.setPassWord("");
        Gson gson = new Gson();
        // When nothing is stored, the default is the JSON of an account with empty name and
        // password, which takes the plain-text branch below.
        String accountJson = sp.getString(PREFERENCE_USER_ACCOUNT, gson.toJson(account));
        YRLog.e("取出账号原数据", accountJson);
        // 未加密的明文数据直接解析，否则先解密
        if (!accountJson.contains("account")) {
            // Stored text containing the "加密失败" marker returns the empty default account without
            // decrypting.
            if (accountJson.contains("加密失败")) {
                return account;
            } else {
                String signKey = YouRenSdkUtil.SIGNKEY;
                // Decrypts with an instance built from the bytes of YouRenSdkUtil.SIGNKEY, while
                // storeAccount uses the static encrypt method.
                DES3edeHelper des3 = new DES3edeHelper(signKey.getBytes());
                accountJson = des3.decrypt(accountJson);
            }
        }
        // decrypt reports failure with the text "解密失败", so that result is mapped to a fresh
        // account with empty name and password instead of being parsed.
        if (accountJson.equals("解密失败")) {
            Account emptyAccount = new Account();
            emptyAccount.setPassWord("");
            emptyAccount.setAccount("");
            return emptyAccount;
        }
        // Parses either the plain JSON or the decrypted text with Gson.
        return gson.fromJson(accountJson, Account.class);
    }

    /**
     * 获取社区用户信息
     */
    public static User getUserInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_INFO, Context.MODE_PRIVATE);
        User user = new User();
        user.setNickName("");
        user.setFaceImg("");
        Gson gson = new Gson();
        // With no stored entry, this parses the JSON of a User with empty nickname and face image,
        // so the result is not null.
        String info = sp.getString(PREFERENCE_USER_INFO, gson.toJson(user));
        return gson.fromJson(info, User.class);
    }

    /**
     * 获取社区用户Id
     */
    public static String getUserId(Context context) {
        // Reads from the user-info file, where storeUserInfo writes the id next to the JSON;
        // returns "" when no user has been stored.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_INFO, Context.MODE_PRIVATE);
        return sp.getString(PREFERENCE_USER_ID, "");
    }

    /**
     * 存储社区用户信息
     */
    public static void storeUserInfo(Context context, User user) {
        String s = new Gson().toJson(user);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_USER_INFO, s);
        // The id is written in the same editor as the JSON, so both become visible together on
        // apply.
        edit.putString(PREFERENCE_USER_ID, user.getUserId());
        edit.apply();
    }

    /**
     * 删除社区账号密码
     */
    public static void cleanAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_ACCOUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Clears the whole account file, which holds only the account entry written by
        // storeAccount.
        edit.clear();
        edit.apply();
    }

    /**
     * 保存推送消息
     */
    public static void storeRobotMsg(Context context, RobotMsg robotMsg) {
        // Serialises with fastjson, while getRobotMsg builds its default with Gson and parses with
        // fastjson.
        String robotMsgJson = JSON.toJSONString(robotMsg);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_ROBOTMSG, robotMsgJson);
        edit.apply();

        // Runs after apply, which updates the in-memory preferences at once, so the push manager
        // and RxBus subscribers can read the new message through getRobotMsg.
        YRPushManager.getInstance().refreshRobotMsg();
        RxBus.get().post(robotMsg);
    }

    /**
     * 获取推送消息
     */
    public static RobotMsg getRobotMsg(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Context.MODE_PRIVATE);
        RobotMsg robotMsg = new RobotMsg();
        robotMsg.setAppKey("");
        robotMsg.setDeviceId("");
        Gson gson = new Gson();
        // Without a stored message, the default is the JSON of a RobotMsg with empty app key and
        // device id.
        String msg = sp.getString(PREFERENCE_ROBOTMSG, gson.toJson(robotMsg));
        return JSON.parseObject(msg, RobotMsg.class);
    }

    /**
     * 获取Session信息
     */
    public static Session getSession(Context context) {
        // An empty stored value makes Gson's fromJson return null, so callers get null until a
        // session is stored.
        String msg = context.getSharedPreferences(PREFERENCE_SESSION, Context.MODE_PRIVATE).getString("my_session", "");
        return new Gson().fromJson(msg, Session.class);
    }

    /**
     * 保存Session信息
     */
    public static void storeSession(Context context, Session session) {
        // Clearing these caches makes getSysTimes, getTimesTamp, getLg and getSl re-read from the
        // new session.
        INIT_SYS_TIME = "";
        INIT_TIME_TEMP = 0;
        lg = "";
        sl = "";
        // Stamps the session with the current time in milliseconds, the value getTimesTamp later
        // returns.
        session.setTimesTamp(System.currentTimeMillis());
        String s = new Gson().toJson(session);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("my_session", s);
        // The cookie is also saved as the session id in its own file under "ble_sessionid" before
        // the session JSON is applied.
        if (session != null && session.getSystem() != null && session.getSystem().getCookie() != null) {
            saveSessionId(context, session.getSystem().getCookie());
        }
        edit.apply();
    }

    /**
     * Saves the id under "ble_sessionid" in the PREFERENCE_SessionId file; storeSession calls this
     * with the session cookie.
     */
    public static void saveSessionId(Context context, String sessionId) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SessionId, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("ble_sessionid", sessionId);
        edit.apply();
    }

    public static String getSessionId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SessionId, Context.MODE_PRIVATE);
        // Returns "" when no session id has been saved.
        return sp.getString("ble_sessionid", "");
    }


    /**
     * Loads the timestamp from the stored session on first use and then returns the cached value
     * until storeSession resets it to 0.
     */
    public static long getTimesTamp() {
        if (INIT_TIME_TEMP == 0) {
            String msg = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SESSION, Context.MODE_PRIVATE).getString("my_session", "");
            Session session = new Gson().fromJson(msg, Session.class);
            // With no stored session the cache stays 0, so the next call reads the preferences
            // again.
            if (session != null) {
                //只在第一次读取，之后使用缓存值
                INIT_TIME_TEMP = session.getTimesTamp();
            }
        }
        return INIT_TIME_TEMP;
    }

    public static String getSysTimes() {
        // Only a non-empty sys time is cached; while it is missing the cache stays "" and each
        // call reloads the session.
        if (YouRenPreferences.INIT_SYS_TIME.equals("")) {
            Session session = getSession(DalriTroApplication.getInstance());
            if (session != null && session.getSoft() != null && !TextUtils.isEmpty(session.getSoft().getSysTime())) {
                //只在第一次读取，之后使用缓存值
                YouRenPreferences.INIT_SYS_TIME = session.getSoft().getSysTime();
            }
        }
        return YouRenPreferences.INIT_SYS_TIME;
    }

    public static void storeLanguage(Context context, Language language) {
        String s = new Gson().toJson(language);
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_LANGUAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_USER_LANGUAGE, s);
        edit.apply();
    }

    public static Language getLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_LANGUAGE, Context.MODE_PRIVATE);
        Language language = new Language();
        // The placeholder "meiyoushezhi" is the code returned when no language has been stored,
        // which callers can test for.
        language.setLanguageCode("meiyoushezhi");
        Gson gson = new Gson();
        String languageString = sp.getString(PREFERENCE_USER_LANGUAGE, gson.toJson(language));
        Language savedLanguage = gson.fromJson(languageString, Language.class);
        // Logs the code read back, whether it is stored or the placeholder.
        YRLog.e("取出保存的语言标识", savedLanguage.getLanguageCode());
        return savedLanguage;
    }

    public static void saveIsSetLanguage(Context context, boolean isSetLanguage) {
        // The set-language flag and the isNowSetlanguage flag share this file under different
        // keys.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PREFERENCE_USER_IS_SET_LANGUAGE, isSetLanguage);
        edit.apply();
    }

    public static boolean getIsSetLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Context.MODE_PRIVATE);
        // Returns false when the flag has never been saved.
        return sp.getBoolean(PREFERENCE_USER_IS_SET_LANGUAGE, false);
    }

    public static void saveIsNowSetLanguage(Context context, boolean isSetLanguage) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stored under the literal key "isNowSetlanguage", next to the set-language flag in the
        // same file.
        edit.putBoolean("isNowSetlanguage", isSetLanguage);
        edit.apply();
    }

    public static boolean getIsNowSetLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_USER_IS_SET_LANGUAGE, Context.MODE_PRIVATE);
        return sp.getBoolean("isNowSetlanguage", false);
    }


    public static void saveCurrentLanguage(String language) {
        // Uses the application instance instead of a passed Context, so this works where no
        // Context is at hand.
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_LANGUAGE_INDEX, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("currentLanguage", language);
        edit.apply();
    }

    public static String getCurrentLanguage() {
        // Returns "en" when no current language has been saved.
        return DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_LANGUAGE_INDEX, Context.MODE_PRIVATE).getString("currentLanguage", "en");
    }

    public static void saveSystemLanguage(String language) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SYSTEM_LANGUAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("system_Language", language);
        edit.apply();
    }

    public static String getSystemLanguage() {
        // Returns "" when no system language has been saved.
        String systemLanguage = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_SYSTEM_LANGUAGE, Context.MODE_PRIVATE).getString("system_Language", "");
        YRLog.e("获取到的系统语言systemLanguage=", systemLanguage + "");
        return systemLanguage;
    }


    public static void saveIsLogin(Context context, boolean isLogin) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PREFERENCE_IS_LOGIN, isLogin);
        edit.apply();
        // Mirrors the flag into DalriTroApplication.mIsLogin so in-process checks match what was
        // stored.
        DalriTroApplication.mIsLogin = isLogin;
    }

    public static boolean getIsLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN, Context.MODE_PRIVATE);
        // Reads only the stored flag, not DalriTroApplication.mIsLogin.
        return sp.getBoolean(PREFERENCE_IS_LOGIN, false);
    }

    public static void saveIsLoginJava(Context context, boolean isLogin) {
        // Kept in a separate file from the PREFERENCE_IS_LOGIN flag, so the two login flags are
        // set and read independently.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN_JAVA, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PREFERENCE_IS_LOGIN_JAVA, isLogin);
        edit.apply();
    }

    public static boolean getIsLoginJava(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN_JAVA, Context.MODE_PRIVATE);
        return sp.getBoolean(PREFERENCE_IS_LOGIN_JAVA, false);
    }

    public static void saveIsInUpdate(Context context, boolean isIn) {
        // Stored in its own file under the same name; reads as false until saved.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_IN_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PREFERENCE_IS_IN_UPDATE, isIn);
        edit.apply();
    }

    public static boolean getIsInUpdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_IN_UPDATE, Context.MODE_PRIVATE);
        return sp.getBoolean(PREFERENCE_IS_IN_UPDATE, false);
    }

    public static void saveIsDestroyMain(Context context, boolean isDestroyMain) {
        // Stored in its own file under the same name; reads as false until saved.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_DESTROY_MAIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PREFERENCE_IS_DESTROY_MAIN, isDestroyMain);
        edit.apply();
    }

    public static boolean getIsDestroyMain(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_DESTROY_MAIN, Context.MODE_PRIVATE);
        return sp.getBoolean(PREFERENCE_IS_DESTROY_MAIN, false);
    }

    public static void saveImei(Context context, String imei) {
        // Shares the session file with "my_session", and storeSession only puts "my_session", so a
        // stored imei survives new sessions.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("ble_imei", imei);
        edit.apply();
    }

    public static String getImei(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_SESSION, Context.MODE_PRIVATE);
        // Returns a fixed literal when no imei has been saved.
        return sp.getString("ble_imei", "9DDDF85AFF0A87974");
    }

    public static void saveDefaultRobotDeviceId(Context context, String id) {
        // Device id stored under "ble_default_robot_deviceId"; getDefaultRobotDeviceId returns ""
        // until one is saved.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_DEFAULT_ROBOT_DEVICEID, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("ble_default_robot_deviceId", id);
        edit.apply();
    }

    public static String getDefaultRobotDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_DEFAULT_ROBOT_DEVICEID, Context.MODE_PRIVATE);
        return sp.getString("ble_default_robot_deviceId", "");
    }

    /**
     * 存储是否在别的地方登录
     */
    public static void saveIsLoginInOther(Context context, boolean isLoginInOther) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN_IN_OTHER, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stored under "login_in_other" and read back as false until saved.
        edit.putBoolean("login_in_other", isLoginInOther);
        edit.apply();
    }

    /**
     * 获取是否在别的地方登录
     */
    public static boolean getIsLoginInOther(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_LOGIN_IN_OTHER, Context.MODE_PRIVATE);
        return sp.getBoolean("login_in_other", false);
    }

    public static FaultNotificationInfo getRobotFaultNotification(Context context, String deviceId) {
        SharedPreferences sp = context.getSharedPreferences(ROBOT_FAULT_NOTIFICATION, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Keyed by device id; with no entry the empty string makes Gson return null, so callers
        // get null for unknown devices.
        String json = sp.getString(deviceId, "");
        return gson.fromJson(json, FaultNotificationInfo.class);
    }

    /**
     * 机器人故障通知
     */
    public static void setRobotFaultNotification(Context context, FaultNotificationInfo info, String deviceId) {
        Gson gson = new Gson();
        String s = gson.toJson(info);
        SharedPreferences sp = context.getSharedPreferences(ROBOT_FAULT_NOTIFICATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Writes under the device id, replacing any earlier notification for that device.
        edit.putString(deviceId, s);
        edit.apply();
    }

    public static AppointmentTime getAppointmentTime(Context context, String macAddress) {
        SharedPreferences sp = context.getSharedPreferences(ROBOT_APPOINTMENT_TIME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Keyed by MAC address; returns null when nothing is stored for that address, because Gson
        // parses "" to null.
        String json = sp.getString(macAddress, "");
        return gson.fromJson(json, AppointmentTime.class);
    }

    /**
     * 保存预约时间
     */
    public static void setAppointmentTime(Context context, AppointmentTime appointmentTime, String macAddress) {
        Gson gson = new Gson();
        String s = gson.toJson(appointmentTime);
        SharedPreferences sp = context.getSharedPreferences(ROBOT_APPOINTMENT_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Writes under the MAC address, replacing any earlier appointment for that address.
        edit.putString(macAddress, s);
        edit.apply();

    }

    /**
     * Only ip and port are set on the DeviceInfo before it is serialised and stored under the
     * robot device id.
     */
    public static void storeDeviceInfo(Context context, String ip, String port, String robotDeviceId) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceIp(ip);
        deviceInfo.setDevicePort(port);
        String s = new Gson().toJson(deviceInfo);
        YRLog.e("保存机器内网IP和端口号", s);
        SharedPreferences sp = context.getSharedPreferences(ROBOT_DEVICE_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(robotDeviceId, s);
        edit.apply();
    }

    /**
     * 获取局域网IP和端口
     */
    public static DeviceInfo getDeviceInfo(Context context, String robotDeviceId) {
        SharedPreferences sp = context.getSharedPreferences(ROBOT_DEVICE_INFO, Context.MODE_PRIVATE);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceIp("");
        deviceInfo.setDevicePort("");
        Gson gson = new Gson();
        // With no entry for the device, this parses the JSON of a DeviceInfo with empty ip and
        // port, so the result is not null.
        String deviceInfoString = sp.getString(robotDeviceId, gson.toJson(deviceInfo));
        YRLog.e("取出机器内网IP和端口号", deviceInfoString);
        return gson.fromJson(deviceInfoString, DeviceInfo.class);
    }

    public static void setFirmwareUpdate(Context context, String robotDeviceId, String firmwareUpdate) {
        SharedPreferences sp = context.getSharedPreferences(ROBOT_FIRMWARE_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stores the caller's string as is under the robot device id.
        edit.putString(robotDeviceId, firmwareUpdate);
        edit.apply();
    }

    public static String getFirmwareUpdate(Context context, String robotDeviceId) {
        SharedPreferences sp = context.getSharedPreferences(ROBOT_FIRMWARE_UPDATE, Context.MODE_PRIVATE);
        // Returns "" when the device has no firmware update entry.
        return sp.getString(robotDeviceId, "");
    }


    public static void storeVersion(String s) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(VERSION_UPDATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stored under "systemversion"; getVersion returns "" until one is saved.
        edit.putString("systemversion", s);
        edit.apply();
    }

    public static String getVersion() {
        return DalriTroApplication.getInstance().getSharedPreferences(VERSION_UPDATE, Context.MODE_PRIVATE).getString("systemversion", "");
    }

    /**
     * 保存用户是否接受用户协议和隐私政策
     */
    public static void saveIsAcceptAgreement(Context context, String country, boolean isAccept) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The country string is the key, so acceptance is tracked per country and reads false for
        // any country not saved.
        edit.putBoolean(country, isAccept);
        edit.apply();
    }

    /**
     * 查看用户是否接受用户协议和隐私政策
     */
    public static boolean getIsAcceptAgreement(Context context, String country) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE);
        return sp.getBoolean(country, false);
    }

    /**
     * 保存用户协议和隐私政策发布时间
     */
    public static void saveAgreementPublishTime(String publishTime) {
        // Shares the agreement file with the per-country flags, under the key "publishTime".
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("publishTime", publishTime);
        edit.apply();
    }

    /**
     * 获取用户协议和隐私政策发布时间
     */
    public static String getAgreementPublishTime() {
        return DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE).getString("publishTime", "");
    }

    public static void savePublishTime(String publishTime) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // A second publish time in the same file, under "publishTimeAgreee", separate from the
        // "publishTime" entry.
        edit.putString("publishTimeAgreee", publishTime);
        edit.apply();
    }

    public static String getPublishTime() {
        return DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_IS_ACCEPT_AGREEMENT, Context.MODE_PRIVATE).getString("publishTimeAgreee", "");
    }

    /**
     * 保存摄像头开关状态
     */
    public static void saveCameraState(Context context, String deviceId, String account, int cameraModel, boolean audioTrack, int definition) {
        // Each account has its own file, and each save overwrites the single deviceId, model,
        // audio and definition entries there.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_CAMERA_STATE + account, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("deviceId", deviceId);
        // Model 4 is stored as 1 and every other value as given, so a save with 4 reads back as 1
        // and a save with 2 reads back as 2.
        edit.putInt("cameraModel", cameraModel == 4 ? 1 : cameraModel);
        edit.putBoolean("isAudioTrack", audioTrack);
        edit.putInt("definition", definition);
        edit.apply();
    }

    //获取摄像头开关状态
    public static CameraStateBean getCameraState(Context context, String account) {
        // Reads from the same per-account file that saveCameraState writes.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_CAMERA_STATE + account, Context.MODE_PRIVATE);
        CameraStateBean cameraStateBean = new CameraStateBean();
        cameraStateBean.setDeviceId(sp.getString("deviceId", ""));
        cameraStateBean.setCameraModel(sp.getInt("cameraModel", 0));
        cameraStateBean.setAudioTrack(sp.getBoolean("isAudioTrack", false));
        // Defaults when nothing is saved: empty device id, model 0, audio off and definition -1.
        cameraStateBean.setDefinition(sp.getInt("definition", -1));
        return cameraStateBean;
    }

    /**
     * 保存账号关联设备ID，用作发送信息接口必传参数
     */
    public static void saveRobotId(Context context, String robotId) {
        // Keeps at most two ids, the new one first, followed by the first id of the stored list.
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String robotIdSp = getRobotIds(context);
        YRLog.e("将要保存的robotId=", robotId);
        String robotIds = robotId;
        //把robotId放最前面，只保留之前缓存的第一个
        if (!robotIdSp.equals("")) {
            // The contains test is on the whole stored string, so a new id already in the list
            // only reorders it or leaves it as is.
            if (robotIdSp.contains(robotIds)) {
                if (robotIdSp.contains(",")) {
                    String oldId = robotIdSp.substring(0, robotIdSp.indexOf(","));
                    if (!oldId.equals(robotIds)) {
                        robotIds = robotIds + "," + oldId;
                    } else { // 优化重复
                        robotIds = robotIdSp;
                    }
                } else {
                    robotIds = robotIdSp;
                }
            } else {
                //把robotId添加在最前面，
                if (robotIdSp.contains(",")) {
                    String oldId = robotIdSp.substring(0, robotIdSp.indexOf(","));
                    robotIds = robotIds + "," + oldId;
                } else {
                    robotIds = robotIds + "," + robotIdSp;
                }
            }
        }

        YRLog.e("处理后的的robotIds=", robotIds);
        // The key is a fixed literal followed by the current user id from getUserId, so each user
        // has a separate list, and a "" user id gives the bare literal.
        edit.putString("7bcee5e76ab94f40ab5c58cb3ebbbfbf" + getUserId(context), robotIds);
        edit.apply();
    }

    public static String getRobotIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_ROBOTMSG, Context.MODE_PRIVATE);
        // Uses the same literal-plus-user-id key as saveRobotId and returns "" when that user has
        // no list.
        String robotIds = sp.getString("7bcee5e76ab94f40ab5c58cb3ebbbfbf" + getUserId(context), "");
        YRLog.e("取出保存的robotIds=", robotIds);
        return robotIds;
    }

    public static String getLg() {
        // Empty means not loaded. Without a session or an lg value this caches "0" until
        // storeSession clears it.
        if (TextUtils.isEmpty(YouRenPreferences.lg)) {
            Session session = getSession(DalriTroApplication.getInstance());
            // A null lg in the session leads to the "0" fallback, while an empty one is cached and
            // then reloaded on the next call because the cache test uses isEmpty.
            if (session != null && session.getSoft() != null && session.getSoft().getLg() != null) {
                //只在第一次读取，之后使用缓存值
                YouRenPreferences.lg = session.getSoft().getLg();
            } else {
                YouRenPreferences.lg = "0";
            }
        }
        return YouRenPreferences.lg;
    }

    public static String getSl() {
        // Same caching rule as getLg: a fallback of "0" stays until storeSession clears it.
        if (TextUtils.isEmpty(YouRenPreferences.sl)) {
            Session session = getSession(DalriTroApplication.getInstance());
            // As in getLg, a null sl gives "0", while an empty value from the session is reloaded
            // on each call.
            if (session != null && session.getSoft() != null && session.getSoft().getSl() != null) {
                //只在第一次读取，之后使用缓存值
                YouRenPreferences.sl = session.getSoft().getSl();
            } else {
                YouRenPreferences.sl = "0";
            }
        }
        return YouRenPreferences.sl;
    }

    public static RobotInfo getEggRobotInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(EGG_ROBOTINFO, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Returns null when no egg robot info has been saved, because Gson parses "" to null.
        String s = sp.getString(EGG_ROBOTINFO, "");
        return gson.fromJson(s, RobotInfo.class);
    }

    public static void saveEggRobotInfo(Context context, RobotInfo robotInfo) {
        String s = new Gson().toJson(robotInfo);
        SharedPreferences sp = context.getSharedPreferences(EGG_ROBOTINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(EGG_ROBOTINFO, s);
        edit.apply();
    }

    public static void saveIsInEgg(Context context, boolean isIn) {
        SharedPreferences sp = context.getSharedPreferences(EGG_ROBOTINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The flag shares the egg file with the robot info JSON, under "enter_in_egg".
        edit.putBoolean("enter_in_egg", isIn);
        edit.apply();
        YRLog.e("保存是否在彩蛋页面", isIn + "");
    }

    public static boolean getIsInEgg() {
        // Reads through the application instance, while saveIsInEgg takes a Context.
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(EGG_ROBOTINFO, Context.MODE_PRIVATE);
        boolean isIn = sp.getBoolean("enter_in_egg", false);
        YRLog.e("取出是否在彩蛋页面", isIn + "");
        return isIn;
    }

    public static String getFirmwareName() {
        // Returns "*" when no firmware name has been saved.
        return DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE).getString("firmwarename", "*");
    }

    public static void saveFirmwareName(String firmwareName) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("firmwarename", firmwareName);
        edit.apply();
    }

    public static String getModelName() {
        // Returns "*" when no model name has been saved, stored in the same file as the firmware
        // name.
        return DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE).getString("modelname", "*");
    }

    public static void saveModelName(String modelName) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("modelname", modelName);
        edit.apply();
    }

    public static void saveFirmUpdate(FirmUpdate firmUpdate) {
        Gson gson = new Gson();
        // The firmware update JSON is kept under "firmwareUpdate" in the FIRMWARE_NAME file.
        String s = gson.toJson(firmUpdate);
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("firmwareUpdate", s);
        edit.apply();
    }

    public static FirmUpdate getFirmUpdate() {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        FirmUpdate firmUpdate = new FirmUpdate();
        Gson gson = new Gson();
        // Without a stored entry, this parses the JSON of a new FirmUpdate, so the result is not
        // null and its ip can be logged.
        String firmUpdateJson = sp.getString("firmwareUpdate", gson.toJson(firmUpdate));
        FirmUpdate savedFirmUpdate = gson.fromJson(firmUpdateJson, FirmUpdate.class);
        YRLog.e("取出保存的扫地机ip", savedFirmUpdate.getIp());
        return savedFirmUpdate;
    }

    public static String getDeviceType() {
        // Returns "1" when no device type has been saved.
        return DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE).getString("deviceType", "1");
    }

    public static void saveDeviceType(String deviceType) {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(FIRMWARE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("deviceType", deviceType);
        edit.apply();
    }

    public static void saveCameraHide(Context context, boolean isHide) {
        // MODE_MULTI_PROCESS asks Android to recheck the file on each getSharedPreferences call,
        // so a value written by another process can be read.
        SharedPreferences sp = context.getSharedPreferences(PROCESS_CAMERA_HIDE, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("bl_camera", isHide);
        edit.apply();
    }

    public static boolean getCameraHide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PROCESS_CAMERA_HIDE, Context.MODE_MULTI_PROCESS);
        // Opened with the same mode as saveCameraHide; returns false until the flag is saved.
        return sp.getBoolean("bl_camera", false);
    }

    /**
     * 存储语言数据
     */
    public static void putLanguageData(String language, Map<String, String> data) {
        // For language "zh" with the map {ok: 好}, this stores [{"ok":"好"}] under the
        // PREFERENCE_LANGUAGE prefix followed by "zh" in the "config" file.
        String key = PREFERENCE_LANGUAGE + language;
        JSONArray array = new JSONArray();
        Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
        JSONObject map = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            try {
                // A JSONException from put is ignored and the entry skipped; with Android's
                // JSONObject, a null value removes the name, so it is not stored.
                map.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        array.put(map);
        SharedPreferences config = DalriTroApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
        // Uses commit, which writes synchronously on the calling thread, unlike the apply used
        // everywhere else here.
        config.edit().putString(key, array.toString()).commit();
    }


    /**
     * 取出语言数据
     */
    public static Map<String, String> getLanguageData(String language) {
        String key = PREFERENCE_LANGUAGE + language;
        Map<String, String> data = new HashMap<>();
        SharedPreferences config = DalriTroApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key gives "", so the JSONArray constructor throws and the catch returns the
        // empty map.
        String json = config.getString(key, "");
        try {
            JSONArray arrays = new JSONArray(json);
            for (int i = 0; i < arrays.length(); i++) {
                // Copies every name of every object in the array; a name found again in a later
                // object overwrites the earlier value.
                JSONObject jsonObject = arrays.getJSONObject(i);
                JSONArray array = jsonObject.names();
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {
                        String name = array.getString(j);
                        // getString also converts non-string JSON values to their text form.
                        data.put(name, jsonObject.getString(name));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return data;
    }

    /**
     * 保存机器人信息
     */
    public static void saveRobotInfo(RobotInfo robotInfo) {
        // Serialised with fastjson and stored in a file and key that both use the
        // PREFERENCE_ROBOTINFO name.
        String robotInfoJson = JSON.toJSONString(robotInfo);
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_ROBOTINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREFERENCE_ROBOTINFO, robotInfoJson);
        edit.apply();
        // After apply, the push manager refreshes and the new RobotInfo is posted on RxBus, as
        // storeRobotMsg does for messages.
        YRPushManager.getInstance().refreshRobotMsg();
        RxBus.get().post(robotInfo);
    }

    /**
     * 获取机器人信息
     */
    public static RobotInfo getRobotInfo() {
        SharedPreferences sp = DalriTroApplication.getInstance().getSharedPreferences(PREFERENCE_ROBOTINFO, Context.MODE_PRIVATE);
        RobotInfo robotInfo = new RobotInfo();
        robotInfo.setDeviceId("");
        Gson gson = new Gson();
        // Without a stored entry, the default is the JSON of a RobotInfo with an empty device id,
        // parsed with fastjson.
        String msg = sp.getString(PREFERENCE_ROBOTINFO, gson.toJson(robotInfo));
        return JSON.parseObject(msg, RobotInfo.class);
    }


}
