/*
 * Holds the process-wide Application instance and login flag, and serves the selected area from
 * the static cache YouRenSdkUtil.BL_AREA, which is filled from preferences the first time it is
 * read while empty.
 */
package com.dalritro.blap.app;

import android.app.Application;
import android.text.TextUtils;

import com.dalritro.blap.utils.YouRenSdkUtil;

public class DalriTroApplication extends Application {
    private static DalriTroApplication instance;
    public static boolean mIsLogin;

    public static DalriTroApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run, so nothing that reaches the instance
        // may run before onCreate.
        instance = this;
    }

    /**
     * 获取选择的区域，缓存在YouRenSdkUtil.BL_AREA中，保存区域时清空
     */
    public static String getArea() {
        if (TextUtils.isEmpty(YouRenSdkUtil.BL_AREA)) {
            YouRenSdkUtil.BL_AREA = YouRenPreferences.getSelectArea(instance);
        }
        return YouRenSdkUtil.BL_AREA;
    }
}
