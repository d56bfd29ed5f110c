/*
 * Turns a list of permission request outcomes into a single granted-or-rejected call on a
 * PermissionResultListener. onPermissionResult sorts each request by status into an unrationale
 * bucket and a denied bucket. If both buckets stay empty the listener gets onGranted, otherwise
 * onRejected. When CollectionUtils reports the incoming list empty, neither callback fires.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionRequestCallback;
import com.iflytek.readassistant.dependency.permission.entities.PermissionRequest;
import com.iflytek.readassistant.dependency.permission.entities.PermissionStatus;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 申请存储权限处理器
 *
 */
final class StoragePermissionResultHandler implements PermissionRequestCallback {
    /**
     * May be null, in which case the outcome is computed but no callback is made.
     */
    final PermissionResultListener listener;

    StoragePermissionResultHandler(PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPermissionResult(List<PermissionRequest> list) {
        Logger.d("StoragePermissionHelper", "request.onRequestPermissionsResult | threadId = " + Thread.currentThread().getId());
        // The buckets are created lazily, so they stay null when no request falls into them;
        // CollectionUtils.isEmpty is then relied on to treat null as empty.
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        if (!CollectionUtils.isEmpty(list)) {
            for (PermissionRequest permissionRequest : list) {
                // Granted requests land in neither bucket, so they never cause a rejection; for
                // example [granted, denied] ends in onRejected and [granted, granted] in
                // onGranted.
                if (permissionRequest.getStatus() == PermissionStatus.unrationale) {
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(permissionRequest);
                } else if (permissionRequest.getStatus() == PermissionStatus.denied) {
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList2.add(permissionRequest);
                }
            }
            // One unrationale or denied entry is enough to reject the whole batch.
            if (CollectionUtils.isEmpty((Collection) arrayList) && CollectionUtils.isEmpty((Collection) arrayList2)) {
                if (listener != null) {
                    listener.onGranted();
                }
            } else if (listener != null) {
                listener.onRejected();
            }
        }
    }
}
