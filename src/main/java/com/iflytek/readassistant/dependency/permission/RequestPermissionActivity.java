/*
 * Shows the system permission dialog for the names in its intent and broadcasts the resulting
 * statuses. onCreate reads the permission list and request timestamp, and
 * requestMissingPermissions asks only for the ones not yet granted. Once the dialog answers, or
 * when nothing is missing, notifyResult rechecks every passed permission and posts a
 * PermissionResult with that timestamp on the permission event bus. If nothing was sent yet,
 * onDestroy posts the result, so a waiting interceptor still gets an answer however the activity
 * closes.
 */
package com.iflytek.readassistant.dependency.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.permission.entities.PermissionRequest;
import com.iflytek.readassistant.dependency.permission.entities.PermissionResult;
import com.iflytek.readassistant.dependency.permission.entities.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.utils.PermissionChecker;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.VersionUtils;

import java.util.ArrayList;

/**
 * 请求权限的activity
 */
public class RequestPermissionActivity extends Activity {


    //extra 请求权限的string数组
    private ArrayList<String> permissions;
    //extra 请求权限时间戳，发送事件时会带上这个时间戳，会根据这个时间戳来判断是否是需要接收的事件
    private long requestCode;
    //通知标志
    private volatile boolean notified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("RequestPermissionActivity", "onCreate | threadId = " + Thread.currentThread().getId());
        // Runtime permissions exist only from Marshmallow on. On older versions the activity
        // closes at once and nothing is posted.
        if (!VersionUtils.isMarshmallowOrLater()){
            finish();
            return;
        }
        boolean isInvalid = true;
        Intent intent = getIntent();
        if (null != intent) {
            permissions = intent.getStringArrayListExtra("extra_permissions");
            // A missing timestamp reads as 0, which notifyResult treats as having no one to
            // notify.
            requestCode = intent.getLongExtra("extra_permission_request_code", 0);
            isInvalid = CollectionUtils.isEmpty(permissions);
        }
        // An empty or missing list finishes early, and onDestroy then posts nothing because
        // permissions is empty.
        if (isInvalid) {
            finish();
            return;
        }
        requestMissingPermissions();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("RequestPermissionActivity", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        Logger.debug("RequestPermissionActivity", "onResume");
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        ArrayList<String> permissionList = new ArrayList();
        for (String permission : permissions) {
            if (VersionUtils.isMarshmallowOrLater() && !StringUtils.isEmpty(permission)
                    && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // If every name is already granted, the result is posted right away and the activity
        // closes without a dialog.
        if (CollectionUtils.isEmpty(permissionList)) {
            notifyResult();
            finish();
            return;
        }
        if (VersionUtils.isMarshmallowOrLater()) {
            // Code 101 ties the system answer back to this call, and onRequestPermissionsResult
            // acts only on that code.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), 101);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug("RequestPermissionActivity","onRequestPermissionsResult ");
        switch (requestCode) {
        case 101:
            // grantResults is not read. notifyResult rechecks each permission instead.
            notifyResult();
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 将结果通知出去
     */
    private void notifyResult() {
        if (CollectionUtils.isEmpty(permissions)) {
            return;
        }
        // Set before posting so that onDestroy won't send a second event.
        notified = true;
        Logger.debug("RequestPermissionActivity", "notifyResult");
        ArrayList<PermissionRequest> permissionRequests = new ArrayList<>();
        PermissionStatus result;
        PermissionRequest permissionRequest;
        for (String permission : permissions) {
            // Statuses cover every name in the original extra, not just the ones shown in the
            // dialog.
            result = PermissionChecker.checkPermission(this, permission);
            permissionRequest = new PermissionRequest();
            permissionRequest.setAction(permission);
            permissionRequest.setStatus(result);
            permissionRequests.add(permissionRequest);
        }
        if (requestCode != 0) {
        	//发送事件
        	PermissionResult permissionResult = new PermissionResult(requestCode, permissionRequests);
            EventBusManager.getBus(EventBusKeys.PERMISSION).post(permissionResult);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.debug("RequestPermissionActivity", "onDestroy | threadId = " + Thread.currentThread().getId());
        // Closing by back press or by the system still reports the current statuses.
        if (!notified) {
            notifyResult();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("RequestPermissionActivity", "onStop");
    }

}
