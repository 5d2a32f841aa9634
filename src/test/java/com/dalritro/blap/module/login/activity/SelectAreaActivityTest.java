package com.dalritro.blap.module.login.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalritro.blap.R;
import com.dalritro.blap.StandIn;
import com.dalritro.blap.app.YouRenPreferences;
import com.dalritro.blap.dialog.SelectDialog;
import com.dalritro.blap.dialog.UpdateDialog;
import com.dalritro.blap.tool.LanguageParserTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {
    private SelectAreaActivity activity;

    @Before
    public void setUp() {
        LanguageParserTool.getInstance().cleanLanguage();
        activity = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
    }

    /** Taps a view, then lets the main looper run what the tap posted (ButterKnife's click guard too). */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for the packs that the version check fetches in the background, so none lands later. */
    private static void awaitPacks() throws InterruptedException {
        StandIn.await(() -> {
            for (String code : new String[]{"en", "de", "fr", "it"}) {
                if (YouRenPreferences.getLanguageData(code).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void labelsComeFromThePackAndTheToggleOpensAndClosesTheList() {
        assertEquals("LG_Area", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        View toggle = activity.findViewById(R.id.chance);
        View list = activity.findViewById(R.id.ll);
        assertTrue(toggle.isSelected() && list.getVisibility() == View.VISIBLE);
        tap(R.id.chance);
        assertFalse(toggle.isSelected() || list.getVisibility() == View.VISIBLE);
        tap(R.id.chance);
        assertTrue(toggle.isSelected() && list.getVisibility() == View.VISIBLE);
        tap(R.id.asia);
        assertEquals("LG_Asia", ((TextView) activity.findViewById(R.id.chance_show)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void enterWithoutARegionWarnsAndSendsNothing() {
        tap(R.id.login);
        assertEquals("LG_SelectRegion", ShadowToast.getTextOfLatestToast());
        assertEquals("*", YouRenPreferences.getSelectArea(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void enterSavesTheAreaStartsTheSessionAndOpensTheNextScreen() throws Exception {
        StandIn standIn = new StandIn();
        try {
            tap(R.id.europe);
            tap(R.id.login);
            StandIn.await(activity::isFinishing);
            assertEquals("EU", YouRenPreferences.getSelectArea(activity));
            assertFalse(YouRenPreferences.getSessionId(activity).isEmpty());
            assertEquals("de,en,fr,it", YouRenPreferences.getSession(activity).getSystem().getShowLanguage());
            assertEquals("en", YouRenPreferences.getLanguage(activity).getLanguageCode());
            assertEquals(ResigerActivity.class.getName(), nextActivity());
            awaitPacks();
            assertEquals("Europe", LanguageParserTool.getInstance().getStringValue("CT_Europe"));
        } finally {
            standIn.server.stop();
        }
    }

    @Test
    public void anUnsupportedLanguageFallsBackToTheServersDefault() throws Exception {
        StandIn standIn = new StandIn();
        try {
            YouRenPreferences.saveCurrentLanguage("ja");
            tap(R.id.china);
            tap(R.id.login);
            StandIn.await(activity::isFinishing);
            assertEquals("CN", YouRenPreferences.getSelectArea(activity));
            assertEquals("en", YouRenPreferences.getCurrentLanguage());
            assertEquals("en", YouRenPreferences.getLanguage(activity).getLanguageCode());
            awaitPacks();
        } finally {
            standIn.server.stop();
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseButtonsLeadOn() throws Exception {
        StandIn standIn = new StandIn();
        try {
            standIn.server.settings.setProperty("newestVersion", "1.7.0");
            tap(R.id.america);
            tap(R.id.login);
            StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertFalse(activity.isFinishing());
            dialog.findViewById(R.id.update_later).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
            assertEquals(ResigerActivity.class.getName(), nextActivity());
            awaitPacks();

            standIn.server.settings.setProperty("isForce", "true");
            setUp();
            tap(R.id.america);
            tap(R.id.login);
            StandIn.await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog forced = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, forced.findViewById(R.id.update_later).getVisibility());
            forced.findViewById(R.id.update_now).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(ResigerActivity.class.getName(), nextActivity());
        } finally {
            standIn.server.stop();
        }
    }

    @Test
    public void withoutTheServerTheTimedOutDialogClosesTheScreen() throws Exception {
        tap(R.id.china);
        tap(R.id.login);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server unreachable"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("COM_NetworkTimedOut", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_left).getVisibility());
        dialog.findViewById(R.id.dialog_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.login).isClickable());
    }
}
