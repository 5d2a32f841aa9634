/*
 * Carries a readable error message to onError; it holds no numeric code.
 */
package com.dalritro.blap.module.common.bean;

public class YRErrorCode {
    private final String errorMsg;

    public YRErrorCode(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
