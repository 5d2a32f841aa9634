package com.dalritro.blap.tool;

import com.dalritro.blap.StandIn;
import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.google.gson.Gson;
import com.dalritro.blap.module.login.bean.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LanguageParserToolTest {
    private final LanguageParserTool tool = LanguageParserTool.getInstance();

    @Before
    public void setUp() {
        tool.cleanLanguage();
    }

    private static Map<String, String> pack(String... keysAndValues) {
        Map<String, String> pack = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            pack.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return pack;
    }

    @Test
    public void lookupReloadsTheStoredPackAndFallsBackToTheKey() {
        YouRenPreferences.putLanguageData("en", pack("LG_CN", "China"));
        assertEquals("China", tool.getStringValue("LG_CN"));
        assertEquals("LG_Asia", tool.getStringValue("LG_Asia"));
        assertNull(tool.getStringValue("languageVer"));
    }

    @Test
    public void newPackReplacesTheOldAndIsStoredWithItsVersion() {
        Map<String, String> old = LanguageParserTool.languageMap;
        old.put("LG_CN", "China");
        tool.setLanguageData("de", pack("LG_CN", "China (de)", "languageVer", "3"));
        assertTrue(old.isEmpty());
        assertEquals("China (de)", tool.getStringValue("LG_CN"));
        assertEquals("3", tool.getLanguageVer("de"));
        assertEquals("", tool.getLanguageVer("fr"));
    }

    @Test
    public void backgroundDownloadKeepsThePacksOfTheSupportedCodes() throws Exception {
        StandIn standIn = new StandIn();
        try {
            YouRenPreferences.storeSession(DalriTroApplication.getInstance(),
                    new Gson().fromJson("{\"system\":{\"showLanguage\":\"fr,en,ja\"}}", Session.class));
            tool.subStringLanguage();
            StandIn.await(() -> !YouRenPreferences.getLanguageData("fr").isEmpty()
                    && !YouRenPreferences.getLanguageData("en").isEmpty());
            assertEquals("Chine", YouRenPreferences.getLanguageData("fr").get("LG_CN"));
            assertTrue(YouRenPreferences.getLanguageData("de").isEmpty());
        } finally {
            standIn.server.stop();
        }
    }
}
