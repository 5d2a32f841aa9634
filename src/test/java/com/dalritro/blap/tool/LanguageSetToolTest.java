package com.dalritro.blap.tool;

import android.content.Context;

import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.login.bean.Language;
import com.dalritro.blap.module.login.bean.Session;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageSetToolTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private Locale locale() {
        return context.getResources().getConfiguration().locale;
    }

    @Test
    public void setLanguageStoresReloadsAndSetsTheLocale() {
        YouRenPreferences.putLanguageData("de", Collections.singletonMap("LG_CN", "China (de)"));
        LanguageSetTool.setLanguage(context, "de", "1");
        assertEquals("de", YouRenPreferences.getLanguage(context).getLanguageCode());
        assertEquals("de", YouRenPreferences.getCurrentLanguage());
        assertTrue(YouRenPreferences.getIsSetLanguage(context));
        assertEquals("China (de)", LanguageParserTool.getInstance().getStringValue("LG_CN"));
        assertEquals(Locale.GERMAN, locale());
    }

    @Test
    public void codeFormsAreStoredAsTheSwitchesExpectAndMapBackToRealLocales() {
        String[][] cases = {{"nl", "af", "nl"}, {"nb", "no", "nb"}, {"sv", "sv-se", "sv"},
                {"cs-CZ", "cs-cz", "cs"}, {"zh", "zh-CN", "zh_CN"}, {"zh-TW", "zh-TW", "zh_TW"}};
        for (String[] c : cases) {
            LanguageSetTool.setLanguage(context, c[0], "0");
            assertEquals(c[1], YouRenPreferences.getCurrentLanguage());
            assertEquals(c[2], locale().toString());
        }
        assertFalse(YouRenPreferences.getIsSetLanguage(context));
        LanguageSetTool.setLanguage(context, "xx", "0");
        assertEquals("xx", YouRenPreferences.getCurrentLanguage());
        assertEquals("zh_TW", locale().toString());
    }

    @Test
    public void initialLanguageFollowsTheUsersChoiceThenTheSystemThenTheServer() {
        Session session = new Gson().fromJson("{\"system\":{\"defaultLanguage\":\"it\"}}", Session.class);
        YouRenPreferences.saveSystemLanguage("de");
        LanguageSetTool.setInitSoftLanguage(context, session);
        assertEquals("en", YouRenPreferences.getCurrentLanguage());

        YouRenPreferences.saveSystemLanguage("ja");
        LanguageSetTool.setInitSoftLanguage(context, session);
        assertEquals("it", YouRenPreferences.getCurrentLanguage());

        Language chosen = new Language();
        chosen.setLanguageCode("fr");
        YouRenPreferences.storeLanguage(context, chosen);
        YouRenPreferences.saveIsSetLanguage(context, true);
        LanguageSetTool.setInitSoftLanguage(context, session);
        assertEquals("fr", YouRenPreferences.getCurrentLanguage());
        assertEquals(Locale.FRENCH, locale());
    }
}
