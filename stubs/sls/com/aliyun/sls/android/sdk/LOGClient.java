/*
 * Stand-in for the log service's Android SDK, which no registry serves: written from
 * LOGClientManger's calls, with only the members it uses.
 */
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts log groups as JSON to {endpoint}/log/{project}/{logstore}, off the caller's thread, and
 * answers the callback from there.
 */
public class LOGClient {
    private final String endpoint;
    private final PlainTextAKSKCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(conf.getMaxConcurrentRequest());
        if (conf.getCachable()) {
            SLSDatabaseManager.getInstance().setupDB(context);
        }
    }

    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        final URL url;
        try {
            url = new URL(endpoint + "/log/" + request.project + "/" + request.logStoreName);
        } catch (MalformedURLException e) {
            throw new LogException("Bad endpoint " + endpoint, e);
        }
        final byte[] body = request.logGroup.LogGroupToJsonString().getBytes(StandardCharsets.UTF_8);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(conf.getConnectionTimeout());
                    connection.setReadTimeout(conf.getSocketTimeout());
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // In this stub the request carries only the access key id in this header, and
                    // the secret is never used to sign it, whereas the log service's API expects
                    // each request to carry a signature computed with the access key secret.
                    connection.setRequestProperty("x-log-accesskeyid", credentialProvider.getAccessKeyId());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    int status = connection.getResponseCode();
                    connection.disconnect();
                    if (status == HttpURLConnection.HTTP_OK) {
                        callback.onSuccess(request, new PostLogResult(status));
                    } else {
                        callback.onFailure(request, new LogException("The log service answered " + status, null));
                    }
                } catch (IOException e) {
                    callback.onFailure(request, new LogException("Could not post to " + url, e));
                }
            }
        });
    }
}
