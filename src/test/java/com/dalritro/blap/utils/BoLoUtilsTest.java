package com.dalritro.blap.utils;

import com.dalritro.blap.StandIn;
import com.dalritro.blap.app.DalriTroApplication;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.module.login.bean.Session;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class BoLoUtilsTest {

    @Test
    public void divRoundsHalfUpFromTheDecimalForm() {
        assertEquals(2.68f, BoLoUtils.div(2.675, 1, 2), 0f);
        assertEquals(0.33f, BoLoUtils.div(1, 3, 2), 0f);
        assertEquals(0.67f, BoLoUtils.div(2, 3, 2), 0f);
        assertEquals(3f, BoLoUtils.div(5, 2, 0), 0f);
        assertThrows(IllegalArgumentException.class, () -> BoLoUtils.div(1, 3, -1));
        assertThrows(ArithmeticException.class, () -> BoLoUtils.div(1, 0, 2));
    }

    @Test
    public void errorMessagesAreUploadedOnlyWhenLgIsOne() throws Exception {
        StandIn standIn = new StandIn();
        try {
            YouRenPreferences.lg = null;
            BoLoUtils.submitErrorMsg("crash without session");
            YouRenPreferences.storeSession(DalriTroApplication.getInstance(),
                    new Gson().fromJson("{\"soft\":{\"lg\":\"1\"}}", Session.class));
            BoLoUtils.submitErrorMsg("crash with lg 1");
            StandIn.await(() -> standIn.log().contains("crash with lg 1"));
            assertFalse(standIn.log().contains("crash without session"));
        } finally {
            YouRenPreferences.lg = null;
            standIn.server.stop();
        }
    }
}
