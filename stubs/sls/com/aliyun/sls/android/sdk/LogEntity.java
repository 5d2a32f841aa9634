/*
 * Stand-in for the log service's Android SDK, which no registry serves: written from
 * LOGClientManger's calls, with only the members it uses.
 */
package com.aliyun.sls.android.sdk;

/**
 * One queued record of the local database.
 */
public class LogEntity {
    private String endPoint;
    private String project;
    private String store;
    private String jsonString;
    private long timestamp;

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
