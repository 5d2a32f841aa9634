/*
 * Update-check reply from checkNewVersionLogo; every field is a string, including the flags
 * isNeedUpdate and isForce, and UpdateDialog shows its cancel button only when isForce is exactly
 * "false".
 */
package com.dalritro.blap.module.login.bean;

public class Version {
    private String isNeedUpdate;
    private String systemVersion;
    private String title;
    private String content;
    private String isForce;

    public String getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIsForce() {
        return isForce;
    }
}
