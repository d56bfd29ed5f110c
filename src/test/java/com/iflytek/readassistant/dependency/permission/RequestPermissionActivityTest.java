/*
 * Checks the permission round trip. CommonPermissionHelper launches RequestPermissionActivity for
 * a missing camera permission, and the activity's outcome reaches the shared callback as "granted"
 * or "denied". Closing the activity without a system answer must still report a denial.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty result
     * list.
     */
    private final List<String> results = new ArrayList<>();
    private final CommonPermissionCallback callback = new CommonPermissionCallback() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied() {
            results.add("denied");
        }
    };

    /**
     * The helper is called with the application context, so the activity start is recorded on the
     * application's shadow. The activity is then built from that same intent.
     */
    private ActivityController<RequestPermissionActivity> ask(Application app) {
        CommonPermissionHelper.requestPermissions(app, new String[] {Manifest.permission.CAMERA}, callback);
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup();
    }

    /** The activity asks the system for the missing permission and reports the user's grant. */
    @Test
    public void asksAndReportsTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        RequestPermissionActivity activity = ask(app).get();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The grant is made on the shadow before the result is delivered, so any permission check
        // made while handling it also sees the camera allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(java.util.Collections.singletonList("granted"), results);
    }

    /** Closed without an answer, the activity still reports: the permission counts as denied. */
    @Test
    public void closedWithoutAnswerReportsDenied() {
        // Tearing the activity down without a result must still fire the callback once, as a
        // denial.
        ask(RuntimeEnvironment.getApplication()).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Collections.singletonList("denied"), results);
    }
}
