/*
 * Process-wide singleton that keeps the latest robot message in memory; refreshRobotMsg reloads it
 * from preferences through the application instance, so DalriTroApplication.onCreate must have run
 * first.
 */
package com.dalritro.blap.module.imsocket;

import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.server.bean.RobotMsg;

/**
 * 保存当前的推送消息
 */
public class YRPushManager {
    private static final YRPushManager INSTANCE = new YRPushManager();
    private RobotMsg robotMsg;

    public static YRPushManager getInstance() {
        return INSTANCE;
    }

    public void refreshRobotMsg() {
        robotMsg = YouRenPreferences.getRobotMsg(DalriTroApplication.getInstance());
    }
}
