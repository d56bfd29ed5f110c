/*
 * Tests binding a phone number to a logged-in account and refusing bad input. The @Before method
 * logs out any real account and registers a fresh one, so each test starts logged in with no
 * number bound. The first test binds through the settings item using the code the test server
 * issued, then checks that the same item now opens the change page. The second test checks the
 * toasts for bad numbers, an empty code and a wrong code. Sending and binding answer on backend
 * threads, so PhoneLoginTest.waitFor drives the main looper until each answer shows.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.register;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    /**
     * Runs before each test so both tests start from a fresh logged-in account with no phone
     * number.
     */
    @Before
    public void loggedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Logs out only when a real account is active, so register starts from the anonymous
        // state.
        if (!UserSessionProvider.getInstance().isAnonymous()) {
            UserSessionProvider.getInstance().logout();
        }
        // System.nanoTime makes the user name new on every run, so the backend never sees the same
        // registration twice.
        register(app, "user" + System.nanoTime(), "pw");
        assertFalse(UserSessionProvider.getInstance().isAnonymous());
    }

    @Test
    public void bindPhoneWithTheSmsCodeThenChangeIt() {
        // Logged in without a number: the settings' bind item opens the bind page.
        OtherSetActivity settings = Robolectric.buildActivity(OtherSetActivity.class,
                new Intent(app, OtherSetActivity.class)).setup().get();
        // The bind item is matched by its text, "绑定手机", so the same lookup works for both the bind
        // page and the change page.
        click(find(settings.getWindow().getDecorView(), "绑定手机"));
        Intent toBind = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.phone_edit)).setText("13900003333");
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the test server issued for this number, so the test can bind without an
        // SMS.
        String code = backend.server.lastVerifyCode("13900003333");
        assertNotNull(code);
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(code);
        bind.findViewById(R.id.bind_phone_btn).performClick();
        // The page finishes only once the server accepts the code, so waiting for isFinishing
        // waits for the bind reply.
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900003333", UserSessionProvider.getInstance().getUserSession().getPhoneNumber());

        // With a number bound the same item opens the change page, which shows it.
        OtherSetActivity again = Robolectric.buildActivity(OtherSetActivity.class,
                new Intent(app, OtherSetActivity.class)).setup().get();
        click(find(again.getWindow().getDecorView(), "绑定手机"));
        Intent toChange = shadowOf(again).getNextStartedActivity();
        assertEquals(ChangePhoneBindActivity.class.getName(), toChange.getComponent().getClassName());
        ChangePhoneBindActivity change = Robolectric.buildActivity(ChangePhoneBindActivity.class, toChange).setup().get();
        assertEquals("13900003333", ((TextView) change.findViewById(R.id.phone_num)).getText().toString());
        // Clicking change is expected to open the bind page and finish the change page at the same
        // moment.
        change.findViewById(R.id.change_phone_bind_btn).performClick();
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
    }

    @Test
    public void malformedNumberAndWrongCodeAreRefused() {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(app, BindPhoneActivity.class)).setup().get();
        EditText phone = bind.findViewById(R.id.phone_edit);
        // The bad numbers are: an empty string, ten digits, eleven digits not starting with 1, and
        // a number with a letter. Each must give the same toast, and the assertion message names
        // the input that failed.
        for (String bad : new String[] {"", "1390000333", "23900003333", "1390000333a"}) {
            phone.setText(bad);
            bind.findViewById(R.id.send_verify_code_btn).performClick();
            assertEquals(bad, "手机号不合法", ShadowToast.getTextOfLatestToast());
        }
        // No code was sent for any of the bad numbers, so the send button stays enabled.
        assertTrue(bind.findViewById(R.id.send_verify_code_btn).isEnabled());

        // An empty code is refused with "验证码不能为空" before any request is made.
        bind.findViewById(R.id.bind_phone_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13900004444");
        bind.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code that surely differs from the issued one by changing its first
        // digit. For example, an issued "042917" gives "111111", and an issued "731004" gives
        // "000000".
        String wrong = "0".equals(backend.server.lastVerifyCode("13900004444").substring(0, 1)) ? "111111" : "000000";
        ((EditText) bind.findViewById(R.id.verify_code_edit)).setText(wrong);
        // Counting toasts catches the server's reply even if its text matches an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        bind.findViewById(R.id.bind_phone_btn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(bind.isFinishing());
        // A refused code leaves the session with no phone number bound.
        assertEquals(null, UserSessionProvider.getInstance().getUserSession().getPhoneNumber());
    }
}
