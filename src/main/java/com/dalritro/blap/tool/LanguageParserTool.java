/*
 * Keeps the current language pack as a static key-to-text map loaded from YouRenPreferences for
 * the stored current language. getStringValue reads from that map, reloads it once through init()
 * on a miss, and falls back to the key itself. setLanguageData swaps in a new map and persists it,
 * and cleanLanguage reloads from storage. subStringLanguage reads the session's language list and
 * calls changeLanguage for each accepted code; that request's success callback only logs the size
 * of the returned pack.
 */
package com.dalritro.blap.tool;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.common.bean.ResultCall;
import com.dalritro.blap.module.common.bean.YRErrorCode;
import com.dalritro.blap.module.common.callback.YRResultCallback;
import com.dalritro.blap.module.login.api.LoginApi;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.utils.YRLog;
import com.dalritro.blap.utils.YouRenSdkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LanguageParserTool {
    String TAG = "解析XML语言数据";

    private static class SingletonHolder {
        private static final LanguageParserTool INSTANCE = new LanguageParserTool();
    }
    public static synchronized LanguageParserTool getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * This reference is replaced, not filled in, by init() and setLanguageData(), so callers
     * should look it up again each time rather than keep it.
     */
    public static Map<String, String> languageMap = new ArrayMap<>();

    /**
     * 获取语言包中的文字
     */
    public String getStringValue(String name) {
        // A null or empty entry counts as a miss, so a stored empty string also triggers the
        // reload below.
        String value = languageMap.get(name);
        if (TextUtils.isEmpty(value)) {
            // init() swaps languageMap for the whole map held in preferences, so the second lookup
            // sees any pack saved since the last load.
            init();
            value = languageMap.get(name);
        }
        //如果还是没有找到值  则返回name
        if (TextUtils.isEmpty(value) && !name.equals("languageVer")) {
            return name;
        }
        return value;
    }

    public void cleanLanguage() {
        languageMap.clear();
        init();
    }

    public void setLanguageData(String language, Map<String, String> languageData) {
        // The old map object is emptied before the reference moves, so any caller still holding
        // the old map now sees it empty.
        languageMap.clear();
        languageMap = languageData;
        YouRenPreferences.putLanguageData(language, languageData);
    }


    /**
     * 从本地缓存读取当前语言的语言包并存入Map中
     */
    public void init() {
        Log.e(TAG, "开始解析时间=" + System.currentTimeMillis());
        languageMap = YouRenPreferences.getLanguageData(YouRenPreferences.getCurrentLanguage());
    }

    public String getLanguageVer(String currentLanguage) {
        // Reads the pack saved for the given language rather than languageMap, so it works for
        // languages other than the current one.
        Map<String, String> languageData = YouRenPreferences.getLanguageData(currentLanguage);
        String languageVer = languageData.get("languageVer");
        if (TextUtils.isEmpty(languageVer)) {
            return "";
        } else {
            return languageVer;
        }

    }

    public void subStringLanguage() {
        List<String> strLanguage = new ArrayList<>();
        Session session = YouRenPreferences.getSession(DalriTroApplication.getInstance());
        if (session.getSystem() != null && session.getSystem().getShowLanguage() != null) {
            String showLanguage = session.getSystem().getShowLanguage();
            List<Language> languageList = YouRenSdkUtil.getLanguage(DalriTroApplication.getInstance(), showLanguage);
            for (Language language : languageList) {
                YRLog.e("后台静默下载语言包获取数据 languageCode=", "" + " " + language.getLanguageCode());
                // The test is a substring match on the literal, so "en" and "it" pass, and so
                // would a fragment such as "e" or "de,f".
                if ("en,de,fr,it".contains(language.getLanguageCode())) {
                    strLanguage.add(language.getLanguageCode());
                }
            }
        }
        if (strLanguage.size() > 0) {
            for (String languageCode : strLanguage) {
                changeLanguage(languageCode);
            }
        }
    }

    public void changeLanguage(String languageCode) {
        YRLog.e("后台静默下载语言包languageCode=", "" + " " + languageCode);
        // The fetched pack is neither stored nor placed in languageMap here; success only logs the
        // entry count and errors are ignored.
        LoginApi.getCompanyLanguagePacketContent(languageCode, "", new YRResultCallback<Map<String, String>>() {

            @Override
            public void onSuccess(ResultCall<Map<String, String>> result) {
                YRLog.e("解析的语言大小", result.getData().size() + "");
            }

            @Override
            public void onError(YRErrorCode yrErrorCode) {

            }
        });
    }
}
