/*
 * Applies a language choice in two places: it saves the code and reloads the text pack, then sets
 * the matching Locale on the app Resources. setLanguage first rewrites some incoming codes to the
 * stored form, for example "sv" to "sv-se", "nl" to "af", "nb" to "no" and "zh" to "zh-CN". It
 * then maps the stored code through an index to a Locale. setInitSoftLanguage picks the code and
 * hands it to setLanguage. It uses the user's saved choice when one is flagged; otherwise it goes
 * by the device and stored system language, or the session's default language.
 */
package com.dalritro.blap.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.utils.YRLog;

import java.util.Locale;

public class LanguageSetTool {

    /**
     * 初始化和设置多语言
     */
    public static void setLanguage(Context context, String language, String isback) {
        // language and isback must be non-null, because equals is called on both. Only the exact
        // codes listed are rewritten, and "cs-CZ" is folded into "cs-cz" as well.
        if (language.equals("sv")){
            language ="sv-se";
        }else if (language.equals("cs") || language.equals("cs-CZ")){
            language ="cs-cz";
        }else if (language.equals("nl")){
            language ="af";
        }else if (language.equals("nb")){
            language ="no";
        }else if (language.equals("zh")){
            language ="zh-CN";
        }

        Language lan = YouRenPreferences.getLanguage(context);
        // The stored Language object keeps its other fields; only its code is replaced by the
        // normalized value.
        lan.setLanguageCode(language);
        //标记用户已手动设置过语言
        if (isback.equals("1")) {
            YouRenPreferences.saveIsSetLanguage(context, true);
        }
        YRLog.e("保存当前语言", "LanguageSetTool " + " language=" + language);
        YouRenPreferences.storeLanguage(context, lan);
        // Must come before cleanLanguage, because that reload reads the current language back from
        // preferences; in the reverse order the previous pack would be loaded.
        YouRenPreferences.saveCurrentLanguage(language);
        LanguageParserTool.getInstance().cleanLanguage();
        // 获取应用的Resources
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Codes not listed below leave -1, which matches no case in the second switch, so the
        // configuration keeps its existing locale but is still pushed to Resources.
        int localeIndex = -1;
        // Matches the normalized code, so a rewritten input reaches its locale through its new
        // name: "nl" becomes "af", index 12, and then Locale("nl").
        switch (language) {
            case "zh-CN":
                localeIndex = 0;
                break;
            case "en":
                localeIndex = 1;
                break;
            case "ja":
                localeIndex = 2;
                break;
            case "zh-TW":
                localeIndex = 3;
                break;
            case "it":
                localeIndex = 4;
                break;
            case "th":// 泰语
                localeIndex = 5;
                break;
            case "ru":// 俄语
                localeIndex = 6;
                break;
            case "de":// 德语
                localeIndex = 7;
                break;
            case "fr":// 法语
                localeIndex = 8;
                break;
            case "es":// 西班牙
                localeIndex = 9;
                break;
            case "sv-se":// 瑞典
                localeIndex = 10;
                break;
            case "cs-cz":// 捷克
                localeIndex = 11;
                break;
            case "af"://荷兰
                localeIndex = 12;
                break;
            case "da":// 丹麦
                localeIndex = 13;
                break;
            case "no":// 挪威
                localeIndex = 14;
                break;
            case "ko":// 韩文
                localeIndex = 15;
                break;
            case "pl":// 波兰
                localeIndex = 16;
                break;
            case "sk":// 斯洛伐克
                localeIndex = 17;
                break;
             case "vi":// 越南
                localeIndex = 18;
                break;
        }
        switch (localeIndex) {
            case 0:
                //中文
                configuration.locale = Locale.CHINA;
                break;

            case 1:
                //英文
                configuration.locale = Locale.ENGLISH;
                break;

            case 2:
                //日文
                configuration.locale = Locale.JAPAN;
                break;
            case 3:
                //繁体中文
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 4:
                //意大利语
                configuration.locale = Locale.ITALIAN;
                break;
            case 5:
                //泰语
                configuration.locale = new Locale("th");
                break;
            case 6:
                //俄语
                configuration.locale = new Locale("ru");
                break;
            case 7:
                //德语
                configuration.locale = Locale.GERMAN;
                break;
            case 8:
                //法语
                configuration.locale = Locale.FRENCH;
                break;
            case 9:
                //西班牙
                configuration.locale = new Locale("es");
                break;
            case 10:
                //瑞典
                configuration.locale = new Locale("sv");
                break;
            case 11:
                //捷克
                configuration.locale = new Locale("cs");
                break;
            case 12:
                //荷兰
                configuration.locale = new Locale("nl");
                break;
            case 13:
                //丹麦
                configuration.locale = new Locale("da");
                break;
            case 14:
                //挪威
                configuration.locale = new Locale("nb");
                break;
            case 15:
                //韩文
                configuration.locale = new Locale("ko");
                break;
            case 16:
                //波兰
                configuration.locale = new Locale("pl");
                break;
            case 17:
                //斯洛伐克
                configuration.locale = new Locale("sk");
                break;
            case 18:
                //越南
                configuration.locale = new Locale("vi");
                break;
        }
        // 更新配置
        resources.updateConfiguration(configuration, displayMetrics);
    }


    /**
     * 设置默认系统语言
     */
    public static void setInitSoftLanguage(Context context, Session session) {
        Language lan = YouRenPreferences.getLanguage(context);
        String language;
        Locale locale;
        // From API 24 the first entry of the locale list is the primary locale; older versions
        // only expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        language = locale.getLanguage();
        YRLog.e("获取到的系统语言", "" + locale.getLanguage() + "-" + locale.getCountry());
        //判断app是不是手动修改过语言
        boolean isSetLanguage = YouRenPreferences.getIsSetLanguage(context);
        YRLog.e("获取到的系统语言isLanguage=", "" + isSetLanguage);
        // A hand-set choice wins over everything else and reuses the code saved in the stored
        // Language.
        if (isSetLanguage) {
            language = lan.getLanguageCode();
        } else {
            //判断系统语言系统属于后台列表
            String languageSystem = YouRenPreferences.getSystemLanguage();
            // A stored "zh" is widened to language-country from the device locale, for example
            // "zh" with a Taiwan locale becomes "zh-TW".
            if (languageSystem.equals("zh")){
                languageSystem = locale.getLanguage() + "-" + locale.getCountry();
            }
            // Substring test against the literal. When it passes, the device language read above
            // is kept, for example a German device with stored "de" gives "de", unless the zh
            // branches below replace it.
            if ("en,de,fr,it".contains(languageSystem)){
                if (languageSystem.equals("zh-CN")){
                    language = languageSystem;
                }else if (languageSystem.equals("zh-TW")||
                        languageSystem.equals("zh-HK")) {
                    language= "zh-TW";
                }
            }else {
                //没有的话使用接口默认语言
                language = session.getSystem().getDefaultLanguage();
            }
        }
        YRLog.e("设置的语言SelectAreaActivity", language);
        // Replaces the stored Language with a fresh object holding only the code; setLanguage then
        // reads this object back and saves it again.
        Language newLan = new Language();
        newLan.setLanguageCode(language);
        YouRenPreferences.storeLanguage(context, newLan);
        setLanguage(context, language, "0");
    }
}
