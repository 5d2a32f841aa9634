/*
 * Carries the decoded data of a successful server reply to a callback.
 */
package com.dalritro.blap.module.common.bean;

public class ResultCall<T> {
    private final T data;

    public ResultCall(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
