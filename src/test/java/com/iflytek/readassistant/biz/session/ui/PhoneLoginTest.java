/*
 * Tests the phone login page against BackendRule's server. The register helper fills in the phone
 * and password, taps "注册" (which registers and then logs in), and waits for the page to close. The
 * waitFor helper drives the main looper while backend threads post their answers; both helpers are
 * shared with the other session and settings tests. The @Before method grants permissions and logs
 * out any real account, so each test starts anonymous.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.session.account.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        UserSession session = UserSessionProvider.getInstance();
        if (!session.isAnonymous()) {
            session.logout();
        }
    }

    /** Registers the number on the login page (注册 then login) and waits for the page to close. */
    public static PhoneLoginActivity register(Application app, String phone, String password) {
        // Each call builds a new login page. Callers pass a phone number not yet registered, or
        // registration is not expected to close the page.
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_phone_edittext)).setText(phone);
        ((EditText) activity.findViewById(R.id.phone_login_password_edittext)).setText(password);
        click(find(activity.getWindow().getDecorView(), "注册"));
        // The page finishes only after the server has registered and logged in the account, so
        // this waits for both replies.
        waitFor(activity::isFinishing);
        return activity;
    }

    /** Runs the main looper until done, letting it wait for the answers the backend threads post. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // Runs at most 100 rounds. Each round moves the looper clock 100 ms and then polls for up
        // to 100 ms for messages posted from other threads. waitFor does not fail on timeout; the
        // callers' asserts catch a condition that never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ((org.robolectric.shadows.ShadowPausedLooper) shadowOf(android.os.Looper.getMainLooper())).poll(100);
        }
        // A final idle runs anything the last round posted, such as the toast that comes with a
        // reply.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerLogsInAndClosesTheLoginPage() {
        PhoneLoginActivity activity = register(app, "13800001111", "secret1");
        assertTrue(activity.isFinishing());
        UserSession session = UserSessionProvider.getInstance();
        assertFalse(session.isAnonymous());
        // The account's user name is the phone number it was registered with.
        assertEquals("13800001111", session.getUserInfo().getUserName());
    }

    @Test
    public void loginIsRefusedForEmptyInputAndWrongPassword() {
        // Registering and then logging out leaves an existing account while the session is
        // anonymous.
        register(app, "13800002222", "right");
        UserSessionProvider.getInstance().logout();

        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class,
                new Intent(app, PhoneLoginActivity.class)).setup().get();
        EditText phone = activity.findViewById(R.id.phone_login_phone_edittext);
        EditText password = activity.findViewById(R.id.phone_login_password_edittext);
        // With both boxes empty, the phone number is checked first and the password check is never
        // reached.
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13800002222");
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        // Two validation toasts have already been shown, so a count above 2 means the server's
        // reply has arrived.
        waitFor(() -> ShadowToast.shownToastCount() > 2);
        assertFalse(activity.isFinishing());
        // A wrong password keeps the page open and the session anonymous.
        assertTrue(UserSessionProvider.getInstance().isAnonymous());

        password.setText("right");
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        // The same page, once given the right password, logs in and closes without being rebuilt.
        waitFor(activity::isFinishing);
        assertFalse(UserSessionProvider.getInstance().isAnonymous());
    }
}
