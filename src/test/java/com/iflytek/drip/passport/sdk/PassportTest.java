/*
 * Robolectric tests that drive the passport SDK through the app's login, phone-binding, nickname
 * and profile screens against the server run by BackendRule. Each test gets a fresh phone number,
 * so accounts on the shared server never collide. Tests register and log in as needed through the
 * helpers register, loginNew and query. Work finishes asynchronously, so results are awaited with
 * until, which pumps the main looper and fails after 60 seconds. Toasts, finishing screens and
 * UserSessionProvider state are what the tests check.
 */
package com.iflytek.drip.passport.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.iflytek.drip.passport.sdk.callback.UidCache;
import com.iflytek.drip.passport.sdk.config.PassportConfigBuilder;
import com.iflytek.drip.passport.sdk.listener.ReplyListener;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passport operations, driven through the app's account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PassportTest {
    /**
     * One server serves the whole class, so its accounts outlive each test; that is why phone
     * numbers must differ.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Static, so it keeps counting across the test instances JUnit creates for each method.
     */
    private static int nextPhone = 0;
    private String phone;
    private Application app;

    /**
     * Grants every permission the manifest requests. The phone number comes from the counter, so a
     * count of 3 gives "13800000003".
     */
    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Each test registers its own account on the shared stand-in.
        phone = "1380000" + String.format("%04d", nextPhone++);
        // The app's start gives the passport SDK the device uid (AppLoadHandler: SdkConfig.init, setUid).
        until(() -> UidCache.getInstance() != null && !UidCache.getInstance().getUid().isEmpty());
    }

    /**
     * The app start already copied UidManager's uid into UidCache; a second SdkConfig.init with a
     * new config must not replace it.
     */
    @Test
    public void startHandsTheDeviceUidToThePassportAndTheNextStartKeepsIt() {
        String uid = UidManager.getInstance().getUid();
        assertEquals(uid, UidCache.getInstance().getUid());

        SdkConfig.init(app, new PassportConfigBuilder().setAppId("YOUR_PASSPORT_APP_ID").setChannel("99010006").build());
        assertEquals(uid, UidCache.getInstance().getUid());
    }

    /**
     * The title bar's right button on the login screen registers; the test expects it to leave the
     * user logged in with the phone number as user name.
     */
    @Test
    public void registerFromLoginScreenThenLogsIn() throws Exception {
        PhoneLoginActivity login = open(PhoneLoginActivity.class);
        type(login, R.id.phone_login_phone_edittext, phone);
        type(login, R.id.phone_login_password_edittext, "secret1");
        login.findViewById(R.id.page_title_right_textview).performClick();

        until(login::isFinishing);
        assertTrue(UserSessionProvider.getInstance().isLogin());
        assertEquals(phone, UserSessionProvider.getInstance().getUserInfo().getUserName());
    }

    /**
     * register() creates the account directly, so the login button meets a wrong password and the
     * title button meets a name already taken.
     */
    @Test
    public void loginChecksThePasswordAndRegisterRefusesATakenName() throws Exception {
        register();
        PhoneLoginActivity login = open(PhoneLoginActivity.class);
        type(login, R.id.phone_login_phone_edittext, phone);
        type(login, R.id.phone_login_password_edittext, "wrong");
        login.findViewById(R.id.phone_login_login_btn).performClick();
        // Toasts arrive asynchronously, so the text is polled rather than read once.
        until(() -> "wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.page_title_right_textview).performClick();
        until(() -> "user exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindPhoneWithTheSentCode() throws Exception {
        loginNew();
        // Keeps the same last four digits with a different prefix: "13800000003" becomes
        // "13900000003".
        String newPhone = "1390000" + phone.substring(7);
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        type(bind, R.id.phone_edit, newPhone);
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from the server that the SDK sent it to.
        type(bind, R.id.verify_code_edit, backend.server.lastVerifyCode(newPhone));
        bind.findViewById(R.id.bind_phone_btn).performClick();
        until(bind::isFinishing);
        assertEquals(newPhone, UserSessionProvider.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void wrongCodeIsRefusedAndBadNumberIsNotSent() throws Exception {
        loginNew();
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        type(bind, R.id.phone_edit, "12345");
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        // Read at once without until: the number check rejects "12345" before any request.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.phone_edit, phone);
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = backend.server.lastVerifyCode(phone);
        // Picks whichever of two fixed codes differs from the one sent, so the bind must fail.
        type(bind, R.id.verify_code_edit, code.equals("111111") ? "222222" : "111111");
        bind.findViewById(R.id.bind_phone_btn).performClick();
        until(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void nicknameIsUpdatedAndQueriedBack() throws Exception {
        loginNew();
        NickNameModifyActivity modify = open(NickNameModifyActivity.class);
        type(modify, R.id.edittext_nickname, "小海豚");
        modify.findViewById(R.id.page_title_right_textview).performClick();
        until(modify::isFinishing);
        assertEquals("小海豚", UserSessionProvider.getInstance().getUserInfo().getNickName());

        // Queried from the server too, not just from the local session.
        assertEquals("小海豚", query().getNickName());
    }

    @Test
    public void logoutFromProfileClearsTheSession() throws Exception {
        loginNew();
        UserProfileActivity profile = open(UserProfileActivity.class);
        profile.findViewById(R.id.btn_logout).performClick();
        // Lets the main looper run so the confirm dialog is shown before it is fetched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.news_dialog_btn_confirm).performClick();
        until(profile::isFinishing);
        assertFalse(UserSessionProvider.getInstance().isLogin());
        // The passport session ended on the server too.
        until(() -> android.text.TextUtils.isEmpty(query().getSid()));
    }

    /** The account as the server now holds it. */
    private UserInfo query() throws Exception {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals.
        final UserInfo[] found = new UserInfo[1];
        SdkConfig.queryUserInfo(phone, new ReplyListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
                found[0] = userInfo;
            }
        });
        until(() -> found[0] != null);
        return found[0];
    }

    private void register() throws Exception {
        final boolean[] done = new boolean[1];
        SdkConfig.register(phone, "secret1", new ResultListener() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onResult(String code, String text) {
                // Any onResult call is taken as a failed registration and throws with its code and
                // text.
                throw new AssertionError(code + " " + text);
            }
        });
        // Waits for onComplete; a callback that never comes fails through until's deadline.
        until(() -> done[0]);
    }

    /** A new account, logged in through the login screen. */
    private void loginNew() throws Exception {
        register();
        PhoneLoginActivity login = open(PhoneLoginActivity.class);
        type(login, R.id.phone_login_phone_edittext, phone);
        type(login, R.id.phone_login_password_edittext, "secret1");
        login.findViewById(R.id.phone_login_login_btn).performClick();
        until(login::isFinishing);
    }

    /**
     * setup() takes the screen through create, start and resume, with an intent naming the class.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls for at most 60 seconds, idling the main looper 10 ms between checks. It then asserts
     * once more, so a timeout fails with "not reached"; exceptions from the condition propagate.
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not reached", condition.call());
    }
}
