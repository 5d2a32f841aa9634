/*
 * Robolectric tests pinning how YouRenPreferences stores and reads back area, account, user,
 * robot, session, language and device settings, and which caches and RxBus events that storage
 * updates.
 */
package com.dalritro.blap.app;

import android.content.Context;

import com.dalritro.blap.module.deviceinfor.bean.RobotInfo;
import com.dalritro.blap.module.login.bean.Account;
import com.dalritro.blap.module.login.bean.Session;
import com.dalritro.blap.module.login.bean.User;
import com.dalritro.blap.server.bean.RobotMsg;
import com.dalritro.blap.utils.RxBus;
import com.dalritro.blap.utils.YouRenSdkUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YouRenPreferencesTest {
    private Context context;

    /**
     * Resets the static caches lg, sl and BL_AREA so values from an earlier test cannot leak into
     * this one.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        YouRenPreferences.lg = null;
        YouRenPreferences.sl = null;
        YouRenSdkUtil.BL_AREA = "";
    }

    /**
     * Builds a Session from JSON with Gson, the way a server reply would be decoded.
     */
    static Session session(String json) {
        return new Gson().fromJson(json, Session.class);
    }

    /**
     * Beans are compared by their Gson JSON, since the bean classes do not override equals.
     */
    private static String json(Object bean) {
        return new Gson().toJson(bean);
    }

    @Test
    public void savedAreaIsWhatTheApplicationReportsAndSavingClearsItsCache() {
        // "*" is the area before anything is saved; each save clears the BL_AREA cache, so getArea
        // reports EU after the second save instead of the cached AS, and saving a time leaves the
        // area alone.
        assertEquals("*", YouRenPreferences.getSelectArea(context));
        YouRenPreferences.saveSelectArea(context, "AS");
        assertEquals("AS", DalriTroApplication.getArea());
        YouRenPreferences.saveSelectArea(context, "EU");
        assertEquals("EU", DalriTroApplication.getArea());
        YouRenPreferences.saveTime(context, "12:00");
        assertEquals("12:00", YouRenPreferences.getTime(context));
        assertEquals("EU", YouRenPreferences.getSelectArea(context));
    }

    @Test
    public void accountIsStoredEncryptedAndReadBack() {
        Account account = new Account();
        account.setAccount("user@example.com");
        account.setPassWord("secret");
        YouRenPreferences.storeAccount(context, account);

        String stored = context.getSharedPreferences(YouRenPreferences.PREFERENCE_USER_ACCOUNT, Context.MODE_PRIVATE)
                .getString(YouRenPreferences.PREFERENCE_USER_ACCOUNT, "");
        // The stored raw value must not contain the account text, so it is encrypted; reading it
        // back restores every field and also sets YouRenSdkUtil.ACCOUNT.
        assertFalse(stored.contains("user@example.com"));
        assertEquals(json(account), json(YouRenPreferences.getAccount(context)));
        assertEquals("user@example.com", YouRenSdkUtil.ACCOUNT);
    }

    @Test
    public void accountReadsPlainTextAndFallsBackToEmptyOnBadData() {
        // Plain JSON is still accepted, while undecryptable text, a stored failure message and a
        // cleaned account all read back with an empty account string.
        putAccount("{\"account\":\"plain\",\"passWord\":\"p\"}");
        assertEquals("plain", YouRenPreferences.getAccount(context).getAccount());
        putAccount("not-ciphertext");
        assertEquals("", YouRenPreferences.getAccount(context).getAccount());
        putAccount("加密失败 x");
        assertEquals("", YouRenPreferences.getAccount(context).getAccount());
        YouRenPreferences.cleanAccount(context);
        assertEquals("", YouRenPreferences.getAccount(context).getAccount());
    }

    private void putAccount(String value) {
        context.getSharedPreferences(YouRenPreferences.PREFERENCE_USER_ACCOUNT, Context.MODE_PRIVATE).edit()
                .putString(YouRenPreferences.PREFERENCE_USER_ACCOUNT, value).commit();
    }

    @Test
    public void robotIdsKeepTheTwoNewestPerUser() {
        // Storing a user also makes its id available through getUserId.
        YouRenPreferences.storeUserInfo(context, new Gson().fromJson("{\"userId\":\"u1\",\"nickName\":\"n\"}", User.class));
        assertEquals("u1", YouRenPreferences.getUserId(context));
        assertEquals("{\"userId\":\"u1\",\"nickName\":\"n\"}", json(YouRenPreferences.getUserInfo(context)));
        // Ids are kept newest first, two at most: A then B gives "B,A", C pushes A out for "C,B",
        // saving B again moves it to the front as "B,C", and a repeated save changes nothing.
        YouRenPreferences.saveRobotId(context, "A");
        YouRenPreferences.saveRobotId(context, "B");
        assertEquals("B,A", YouRenPreferences.getRobotIds(context));
        YouRenPreferences.saveRobotId(context, "C");
        assertEquals("C,B", YouRenPreferences.getRobotIds(context));
        YouRenPreferences.saveRobotId(context, "B");
        assertEquals("B,C", YouRenPreferences.getRobotIds(context));
        YouRenPreferences.saveRobotId(context, "B");
        assertEquals("B,C", YouRenPreferences.getRobotIds(context));
    }

    @Test
    public void robotMessageAndInfoAreStoredThenPostedOnTheBus() {
        // With nothing stored, getRobotMsg returns a message with an empty device id rather than
        // null.
        assertEquals("", YouRenPreferences.getRobotMsg(context).getDeviceId());
        List<Object> posted = new CopyOnWriteArrayList<>();
        // Subscribing to Object.class sees every bus event, and the copy-on-write list takes adds
        // from whichever thread posts.
        Disposable subscription = RxBus.get().toObservable(Object.class).subscribe(posted::add);
        RobotMsg msg = new RobotMsg();
        msg.setAppKey("key");
        msg.setDeviceId("robot-1");
        YouRenPreferences.storeRobotMsg(context, msg);
        RobotInfo info = new RobotInfo();
        info.setDeviceId("robot-2");
        YouRenPreferences.saveRobotInfo(info);
        subscription.dispose();

        assertEquals("robot-1", YouRenPreferences.getRobotMsg(context).getDeviceId());
        assertEquals("key", YouRenPreferences.getRobotMsg(context).getAppKey());
        assertEquals("robot-2", YouRenPreferences.getRobotInfo().getDeviceId());
        // Exactly two events, the same objects passed in and in store order, so each store posts
        // its bean on the bus; robot info reads back without a Context.
        assertEquals(2, posted.size());
        assertTrue(posted.get(0) == msg && posted.get(1) == info);
    }

    @Test
    public void sessionIsStampedAndItsCachesFilled() {
        // No session exists at first; storing one stamps it with the current time and fills the
        // cookie, sysTime, lg and sl caches.
        assertNull(YouRenPreferences.getSession(context));
        long before = System.currentTimeMillis();
        YouRenPreferences.storeSession(context, session(
                "{\"system\":{\"cookie\":\"c1\"},\"soft\":{\"lg\":\"1\",\"sl\":\"2\",\"sysTime\":\"t1\"}}"));
        assertEquals("c1", YouRenPreferences.getSessionId(context));
        assertTrue(YouRenPreferences.getTimesTamp() >= before);
        assertEquals("t1", YouRenPreferences.getSysTimes());
        assertEquals("1", YouRenPreferences.getLg());
        assertEquals("2", YouRenPreferences.getSl());

        // A later session with no cookie keeps the earlier cookie while sysTime is replaced.
        YouRenPreferences.storeSession(context, session("{\"system\":{},\"soft\":{\"sysTime\":\"t2\"}}"));
        assertEquals("c1", YouRenPreferences.getSessionId(context));
        assertEquals("t2", YouRenPreferences.getSysTimes());
    }

    @Test
    public void lgAndSlFallBackToZeroUntilASessionWithThemIsStored() {
        // Without a soft block lg and sl read "0", and a later session that carries them updates
        // both.
        YouRenPreferences.storeSession(context, session("{\"system\":{}}"));
        assertEquals("0", YouRenPreferences.getLg());
        assertEquals("0", YouRenPreferences.getSl());
        YouRenPreferences.storeSession(context, session("{\"soft\":{\"lg\":\"1\",\"sl\":\"1\"}}"));
        assertEquals("1", YouRenPreferences.getLg());
        assertEquals("1", YouRenPreferences.getSl());
    }

    @Test
    public void languagesAndPacksRoundTrip() {
        // Defaults are "meiyoushezhi" for the stored language code and "en" for the current
        // language; an unknown pack reads as an empty map and a stored pack reads back equal.
        assertEquals("meiyoushezhi", YouRenPreferences.getLanguage(context).getLanguageCode());
        assertEquals("en", YouRenPreferences.getCurrentLanguage());
        YouRenPreferences.saveCurrentLanguage("de");
        assertEquals("de", YouRenPreferences.getCurrentLanguage());
        assertTrue(YouRenPreferences.getLanguageData("de").isEmpty());
        YouRenPreferences.putLanguageData("de", Collections.singletonMap("LG_CN", "China"));
        assertEquals(Collections.singletonMap("LG_CN", "China"), YouRenPreferences.getLanguageData("de"));
    }

    @Test
    public void flagsAndDeviceSettingsKeepTheirValues() {
        // The first-message flag is kept per version string, defaults to true and can be turned
        // off.
        assertTrue(YouRenPreferences.getFirstMessage(context, "1.6.11"));
        YouRenPreferences.saveFirstMessage(context, "1.6.11", false);
        assertFalse(YouRenPreferences.getFirstMessage(context, "1.6.11"));
        YouRenPreferences.saveIsLogin(context, true);
        // saveIsLogin also sets DalriTroApplication.mIsLogin; saving the set-language flag as true
        // still leaves getIsNowSetLanguage false.
        assertTrue(YouRenPreferences.getIsLogin(context) && DalriTroApplication.mIsLogin);
        YouRenPreferences.saveIsSetLanguage(context, true);
        assertFalse(YouRenPreferences.getIsNowSetLanguage(context));

        // Device info is keyed by device id, and an unknown id gives empty ip and port strings
        // rather than null.
        YouRenPreferences.storeDeviceInfo(context, "10.0.0.5", "8888", "robot-1");
        assertEquals("{\"deviceIp\":\"10.0.0.5\",\"devicePort\":\"8888\"}", json(YouRenPreferences.getDeviceInfo(context, "robot-1")));
        assertEquals("{\"deviceIp\":\"\",\"devicePort\":\"\"}", json(YouRenPreferences.getDeviceInfo(context, "robot-2")));
        assertNull(YouRenPreferences.getFirmUpdate().getIp());
        YouRenPreferences.saveFirmwareName("fw");
        YouRenPreferences.saveDeviceType("2");
        assertEquals("fw", YouRenPreferences.getFirmwareName());
        assertEquals("2", YouRenPreferences.getDeviceType());

        // Camera state is keyed by the second argument, "me", not the device id; the model saved
        // as 4 reads back as 1, and an unknown key gives device id "", model 0, no audio and
        // definition -1.
        YouRenPreferences.saveCameraState(context, "robot-1", "me", 4, true, 2);
        assertEquals("{\"deviceId\":\"robot-1\",\"cameraModel\":1,\"audioTrack\":true,\"definition\":2}",
                json(YouRenPreferences.getCameraState(context, "me")));
        assertEquals("{\"deviceId\":\"\",\"cameraModel\":0,\"audioTrack\":false,\"definition\":-1}",
                json(YouRenPreferences.getCameraState(context, "other")));

        // Agreement acceptance is kept per area, so accepting for EU leaves CN false; the publish
        // time reads back as the string given.
        YouRenPreferences.saveIsAcceptAgreement(context, "EU", true);
        YouRenPreferences.saveAgreementPublishTime("2026-01-01");
        assertTrue(YouRenPreferences.getIsAcceptAgreement(context, "EU"));
        assertFalse(YouRenPreferences.getIsAcceptAgreement(context, "CN"));
        assertEquals("2026-01-01", YouRenPreferences.getAgreementPublishTime());
    }
}
