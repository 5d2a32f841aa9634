/*
 * Stand-in for the log service's Android SDK, which no registry serves: written from
 * LOGClientManger's calls, with only the members it uses.
 */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
