package com.dalritro.blap.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.dalritro.blap.StandIn;
import com.dalritro.blap.app.YouRenPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The manager and the log database are process-wide singletons, made on first use with the area
 * and the Application of that moment; each test drops them so that they are made again for its own
 * Application, with the area EU. Posts reach the stand-in through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LOGClientMangerTest {
    private StandIn standIn;
    private LOGClientManger manager;

    @Before
    public void setUp() throws Exception {
        dropSingleton(LOGClientManger.class, null, "logClientManger");
        dropSingleton(SLSDatabaseManager.class, SLSDatabaseManager.getInstance(), "helper");
        YouRenPreferences.saveSelectArea(RuntimeEnvironment.getApplication(), "EU");
        standIn = new StandIn();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + standIn.port);
        manager = LOGClientManger.getInstance();
        manager.setIntercept(false);
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        standIn.server.stop();
    }

    private static void dropSingleton(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    private String awaitLog(String text) throws InterruptedException {
        StandIn.await(() -> standIn.log().contains(text));
        return standIn.log();
    }

    @Test
    public void uploadsReachTheAreasProjectWithTagAndContent() throws Exception {
        manager.asyncUploadLog("tagA", "first entry");
        manager.asyncUploadLog("tagA", "second entry");
        awaitLog("second entry");
        String log = awaitLog("first entry");
        for (String line : log.split("\n")) {
            assertTrue(line.startsWith("dalritro-eu\tdalritro\t{"));
            assertTrue(line.contains("\"Tag\":\"tagA\""));
        }
        assertTrue(log.contains("\"Content\":\"first entry\""));
    }

    @Test
    public void insertQueuesARowWithTheGivenTagAndTheAreasEndpoint() {
        manager.insertLogToDB("tagB", "queued entry");
        File file = RuntimeEnvironment.getApplication().getDatabasePath(SLSDatabaseManager.DATABASE_NAME);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT endpoint, project, log_json FROM " + SLSDatabaseManager.TABLE
                + " WHERE log_json LIKE ?", new String[]{"%queued entry%"});
        assertTrue(cursor.moveToFirst());
        assertEquals("http://eu-central-1.log.aliyuncs.com", cursor.getString(0));
        assertEquals("dalritro-eu", cursor.getString(1));
        assertTrue(cursor.getString(2).contains("\"Tag\":\"tagB\""));
        cursor.close();
        db.close();
    }

    @Test
    public void bufferedTextIsSentOnceOrDropped() throws Exception {
        manager.saveByTag("tagC", "one");
        manager.saveByTag("tagC", "two");
        manager.saveByTag("tagD", "dropped");
        manager.cleanByTag("tagD");
        manager.asyncUploadByTag("tagD");
        manager.asyncUploadByTag("tagC");
        manager.asyncUploadByTag("tagC");
        manager.asyncUploadLog("tagE", "last");
        String log = awaitLog("last");
        log = awaitLog("\"Content\":\"==\\none\\ntwo\\n\"");
        assertEquals(2, log.split("\n").length);
        assertFalse(log.contains("dropped"));
    }

    @Test
    public void nothingIsSentQueuedOrBufferedWhileIntercepted() throws Exception {
        manager.setIntercept(true);
        manager.asyncUploadLog("tagF", "blocked upload");
        manager.insertLogToDB("tagF", "blocked insert");
        manager.saveByTag("tagF", "blocked buffer");
        manager.setIntercept(false);
        manager.asyncUploadByTag("tagF");
        manager.asyncUploadLog("tagF", "allowed");
        assertFalse(awaitLog("allowed").contains("blocked"));
        File file = RuntimeEnvironment.getApplication().getDatabasePath(SLSDatabaseManager.DATABASE_NAME);
        assertFalse(file.exists());
    }

    @Test
    public void withNoReceiverTheFailureCallbackRuns() throws Exception {
        standIn.server.stop();
        manager.asyncUploadLog("tagG", "lost");
        StandIn.await(() -> ShadowLog.getLogsForTag("LOGClientManger").stream()
                .anyMatch(item -> item.msg.startsWith("===onFailure")));
    }
}
