/*
 * A user's id, nickname and avatar string; only userId is readable, and the preferences test
 * stores a user and reads it back.
 */
package com.dalritro.blap.module.login.bean;

public class User {
    private String userId;
    private String nickName;
    private String faceImg;

    public String getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }
}
