/*
 * Server client: each public method builds form parameters for one endpoint and passes them to
 * post, which sends an HTTP POST on a pooled thread, decodes the JSON reply with Gson and delivers
 * exactly one of onSuccess or onError on the main thread. getCompanyLanguagePacketContent wraps
 * its callback so the pack is saved before the caller hears of it.
 */
package com.dalritro.blap.module.login.api;

import android.os.Handler;
import android.os.Looper;

import com.dalritro.blap.R;
import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.common.bean.ResultCall;
import com.dalritro.blap.module.common.bean.YRErrorCode;
import com.dalritro.blap.module.common.callback.YRResultCallback;
import com.dalritro.blap.module.login.bean.AllData;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.Version;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器接口：请求在后台线程发出，结果在主线程回调
 */
public class LoginApi {
    /**
     * Cached pool: idle threads are reused and new ones started on demand, so concurrent requests
     * do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    /**
     * 移动项目初始化
     */
    public static void initSoft(YRResultCallback<Session> callback) {
        post("initSoft", new LinkedHashMap<String, String>(), Session.class, callback);
    }

    /**
     * 检测新版本，上传当前版本号
     */
    public static void checkNewVersionLogo(YRResultCallback<Version> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("version", "1.6.11");
        post("checkNewVersionLogo", params, Version.class, callback);
    }

    /**
     * 下载语言包，成功后保存到本地
     */
    public static void getCompanyLanguagePacketContent(final String languageCode, String languageVer,
                                                       final YRResultCallback<Map<String, String>> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("languageCode", languageCode);
        params.put("languageVer", languageVer);
        // TypeToken keeps the generic type, so Gson builds a Map<String, String> rather than a raw
        // map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        post("getCompanyLanguagePacketContent", params, type, new YRResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(ResultCall<Map<String, String>> result) {
                // Saved before forwarding, so the caller's onSuccess can already read the pack
                // from preferences.
                YouRenPreferences.putLanguageData(languageCode, result.getData());
                callback.onSuccess(result);
            }

            @Override
            public void onError(YRErrorCode yrErrorCode) {
                callback.onError(yrErrorCode);
            }
        });
    }

    /**
     * 上传崩溃日志
     */
    public static void uploadLog(String content, YRResultCallback<AllData> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("content", content);
        post("uploadLog", params, AllData.class, callback);
    }

    private static <T> void post(final String name, final Map<String, String> params, final Type type,
                                 final YRResultCallback<T> callback) {
        // The endpoint name is appended with no separator, so server_url must carry any trailing
        // slash itself.
        final String url = DalriTroApplication.getInstance().getString(R.string.server_url) + name;
        // Bound to the main looper, so callbacks run on the main thread whichever thread called
        // post.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResultCall<T> result = null;
                YRErrorCode error;
                try {
                    StringBuilder body = new StringBuilder();
                    // LinkedHashMap keeps insertion order: languageCode "de" and languageVer "3"
                    // give the body languageCode=de&languageVer=3; only values are URL-encoded,
                    // keys go out as written.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        body.append(body.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each time out after 15 seconds; a timeout throws and
                    // ends in the catch below.
                    connection.setConnectTimeout(15 * 1000);
                    connection.setReadTimeout(15 * 1000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int status = connection.getResponseCode();
                    // Statuses of 400 and above are read from the error stream, so a JSON error
                    // body still reaches the msg check.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    JsonObject answer = GSON.fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
                    in.close();
                    // Success needs HTTP 200 and a "code" of 0; status 200 with code 3 becomes an
                    // error naming the endpoint and the reply's msg. A reply lacking "code" or
                    // "msg" throws and is reported as unreachable.
                    if (status == 200 && answer.get("code").getAsInt() == 0) {
                        // A reply with no data field decodes to null, which still counts as
                        // success.
                        T data = GSON.fromJson(answer.get("data"), type);
                        result = new ResultCall<>(data);
                        error = null;
                    } else {
                        error = new YRErrorCode(name + " failed: " + answer.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Any exception, including I/O errors, timeouts and JSON parse errors, becomes
                    // one error whose text holds the exception.
                    error = new YRErrorCode("Server unreachable: " + e);
                }
                // error is assigned on several paths, so it is copied to final locals the
                // anonymous Runnable can capture.
                final ResultCall<T> finalResult = result;
                final YRErrorCode finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError == null) {
                            callback.onSuccess(finalResult);
                        } else {
                            callback.onError(finalError);
                        }
                    }
                });
            }
        });
    }
}
