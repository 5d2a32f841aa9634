/*
 * initSoft reply decoded by Gson: system settings with the languages and cookie, the soft values
 * lg, sl and sysTime, and a timestamp. Fields missing from the JSON stay null, or 0 for timesTamp.
 */
package com.dalritro.blap.module.login.bean;

public class Session {
    private SystemBean system;
    private SoftBean soft;
    private long timesTamp;

    public SystemBean getSystem() {
        return system;
    }

    public SoftBean getSoft() {
        return soft;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    /**
     * The only setter, so the timestamp is set after decoding; the preferences test shows a stored
     * session stamped at or after the time of the call.
     */
    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public static class SystemBean {
        private String showLanguage;
        private String defaultLanguage;
        private String cookie;

        public String getShowLanguage() {
            return showLanguage;
        }

        public String getDefaultLanguage() {
            return defaultLanguage;
        }

        public String getCookie() {
            return cookie;
        }
    }

    public static class SoftBean {
        private String lg;
        private String sl;
        private String sysTime;

        public String getLg() {
            return lg;
        }

        public String getSl() {
            return sl;
        }

        public String getSysTime() {
            return sysTime;
        }
    }
}
