/*
 * Shared static state holding the cached area, account, IMEI and the account-encryption key, plus
 * a parser for comma-separated language lists.
 */
package com.dalritro.blap.utils;

import android.content.Context;

import com.dalritro.blap.module.login.bean.Language;

import java.util.ArrayList;
import java.util.List;

public class YouRenSdkUtil {
    /**
     * 当前区域缓存，保存区域时清空
     */
    public static String BL_AREA = "";
    public static String ACCOUNT = "";
    public static String IMEI = "";
    /**
     * 3DES加密账号的密钥（24字节）
     */
    public static String SIGNKEY = "dalritro2019blapAccount1";

    /**
     * 把逗号分隔的语言列表转成Language
     */
    public static List<Language> getLanguage(Context context, String showLanguage) {
        List<Language> languages = new ArrayList<>();
        // Entries are trimmed and blank ones skipped, so "en, ,de," gives two Languages, en and
        // de, in that order, and an empty string gives an empty list.
        for (String code : showLanguage.split(",")) {
            if (!code.trim().isEmpty()) {
                Language language = new Language();
                language.setLanguageCode(code.trim());
                languages.add(language);
            }
        }
        return languages;
    }
}
