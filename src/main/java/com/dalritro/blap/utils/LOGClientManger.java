/*
 * Sends app log records to a cloud log service through one shared LOGClient. The endpoint, project
 * and store row is chosen from the app area on first getInstance. Each record is a LogGroup built
 * by getLogGroup with device details, the tag and the content. asyncUploadLog posts it at once,
 * insertLogToDB saves it through SLSDatabaseManager, and saveByTag collects text per tag until
 * asyncUploadByTag posts it or cleanByTag drops it. Every sending or saving method returns
 * immediately while isIntercept is true, which is its starting value, so setIntercept(false) must
 * be called first.
 */
package com.dalritro.blap.utils;

import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.server.ConnectUtil;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LOGClientManger {
    private static final String TAG = "LOGClientManger";
    private static LOGClientManger logClientManger;
    private LOGClient logClient;
    /**
     * Index into logAreas. It stays 0 when the area matches none of the four codes, so unknown
     * areas use the first row.
     */
    private static int location = 0;
    private boolean isIntercept = true;
    /**
     * 日志地址
     */
    private static String[][] logAreas = {
            {"http://cn-shenzhen.log.aliyuncs.com", "dalritro-sz", "dalritro"},//0
            {"http://cn-hongkong.log.aliyuncs.com", "dalritro-as", "dalritro"},//1
            {"http://us-west-1.log.aliyuncs.com", "dalritro-us", "dalritro"},//2
            {"http://eu-central-1.log.aliyuncs.com", "dalritro-eu", "dalritro"},//3
    };

    public static LOGClientManger getInstance() {

        // The class lock is taken on every call, so only the first caller builds the instance and
        // picks the row.
        synchronized (LOGClientManger.class) {
            if (logClientManger == null) {
                //多线程情况下，可能存在同时进入此处，这里要加锁。但是只要一个进入就可以了
                logClientManger = new LOGClientManger();

                // The equals calls are made on the literals, so a null area is handled and simply
                // leaves location at 0.
                String area = DalriTroApplication.getArea();
                if ("CN".equals(area)) {
                    location = 0;
                } else if ("AS".equals(area)) {
                    location = 1;
                } else if ("NA".equals(area)) {
                    location = 2;
                } else if ("EU".equals(area)) {
                    location = 3;
                }
                //明文设置secret的方式建议只在测试时使用
                PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
                //该配置类如果不设置，会有默认配置
                ClientConfiguration conf = new ClientConfiguration();
                // Both timeouts are in milliseconds, so 15 * 1000 is 15 seconds.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并行请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数
                conf.setCachable(true);
                conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

                // The client is bound to one endpoint for the life of the singleton; project and
                // store are read from the same row later.
                LOGClient logClient = new LOGClient(DalriTroApplication.getInstance(),
                        logAreas[location][0], credentialProvider, conf);
                logClientManger.setLogClient(logClient);
            }
        }
        return logClientManger;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    private void setLogClient(LOGClient logClient) {
        this.logClient = logClient;
    }

    /**
     * 上传日志，tag为日志标签
     */
    public void asyncUploadLog(String tag, String content) {
        if (isIntercept) return;
        try {
            PostLogRequest request = new PostLogRequest(logAreas[location][1],
                    logAreas[location][2], getLogGroup(tag, content));
            // Asynchronous: the method returns before the result, and both outcomes are only
            // logged, with no resend.
            logClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    YRLog.e(TAG, "===onSuccess==request=" + result);
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    YRLog.e(TAG, "===onFailure==request=" + exception);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    public void insertLogToDB(String tag, String content) {
        if (isIntercept) return;
        LogEntity logEntity = new LogEntity();
        // The group is stored as JSON together with its endpoint, project, store and a millisecond
        // timestamp.
        logEntity.setJsonString(getLogGroup(tag, content).LogGroupToJsonString());
        logEntity.setEndPoint(logAreas[location][0]);
        logEntity.setProject(logAreas[location][1]);
        logEntity.setStore(logAreas[location][2]);
        logEntity.setTimestamp(new Date().getTime());
        SLSDatabaseManager.getInstance().insertRecordIntoDB(logEntity);
    }

    /**
     * Read each time a group is built, so a record carries the value current at that moment.
     */
    public static volatile long Heartbeat = 0;

    private LogGroup getLogGroup(String tag, String content) {
        //创建一个LogGroup，包含IP信息
        String ip = ConnectUtil.getIpAddressString();
        // The IP goes into the group, or " no ip " when it is null or empty.
        LogGroup logGroup = new LogGroup("device IP:", TextUtils.isEmpty(ip) ? " no ip " : ip);

        Log logs = new Log();
        // Integer division turns milliseconds into whole seconds, for example 12345 ms becomes
        // "12".
        logs.PutContent("CurrentTime", "" + System.currentTimeMillis() / 1000);
        logs.PutContent("System", "Android");
        logs.PutContent("IsRelease", String.valueOf(true));
        logs.PutContent("AppId", "com.sensorplus.plus");
        logs.PutContent("Device", Build.MANUFACTURER);
        logs.PutContent("Product", Build.PRODUCT);
        logs.PutContent("Brand", Build.BRAND);
        logs.PutContent("DeviceId", YouRenSdkUtil.IMEI);
        logs.PutContent("VersionSdkInt", "" + Build.VERSION.SDK_INT);
        logs.PutContent("Content", content);
        logs.PutContent("Account", YouRenSdkUtil.ACCOUNT);
        logs.PutContent("VersionName", "1.6.11");
        logs.PutContent("Heartbeat", "" + Heartbeat);
        logs.PutContent("Tag", tag);
        // A new random UUID per call, so each group built gets its own ID even with identical
        // content.
        logs.PutContent("LogGroupID", UUID.randomUUID().toString());
        logGroup.PutLog(logs);
        return logGroup;
    }

    /**
     * Per-tag text buffers. The methods using them are also synchronized, so appends and removes
     * for a tag do not interleave.
     */
    private Map<String, StringBuilder> tagBuffers = new ConcurrentHashMap<>();

    /**
     * 根据标签保存log
     */
    public synchronized void saveByTag(String tag, String content) {
        if (isIntercept) return;
        // The first text for a tag starts a buffer with a "==" line; later text is appended.
        // saveByTag("a","x") then saveByTag("a","y") gives "==\nx\ny\n".
        if (tagBuffers.containsKey(tag)) {
            tagBuffers.get(tag).append(content).append("\n");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("==");
            stringBuilder.append("\n");
            stringBuilder.append(content);
            stringBuilder.append("\n");
            YRLog.e(TAG, "===阿里云日志记录==request=" + stringBuilder);
            tagBuffers.put(tag, stringBuilder);
        }
    }

    /**
     * 根据标签上传保存的log
     */
    public synchronized void asyncUploadByTag(String tag) {
        if (isIntercept) return;
        try {
            // With no buffer for the tag, nothing is sent.
            if (tagBuffers.containsKey(tag)) {

                // The buffer is removed before posting, so it is gone even if the upload fails,
                // and the next saveByTag starts a new "==" buffer.
                LogGroup logGroup = getLogGroup(tag, tagBuffers.remove(tag).toString());
                PostLogRequest request = new PostLogRequest(logAreas[location][1],
                        logAreas[location][2], logGroup);

                logClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                    @Override
                    public void onSuccess(PostLogRequest request, PostLogResult result) {
                        YRLog.e(TAG, "===onSuccess==request=" + result);
                    }

                    @Override
                    public void onFailure(PostLogRequest request, LogException exception) {
                        YRLog.e(TAG, "===onFailure==request=" + exception);
                    }
                });
            }
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除数据
     */
    public synchronized void cleanByTag(String tag) {
        if (isIntercept) return;
        // Drops the tag's buffered text without sending it.
        tagBuffers.remove(tag);
    }

}
