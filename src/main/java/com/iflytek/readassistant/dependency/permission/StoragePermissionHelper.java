/*
 * Requests write access to external storage through PermissionManager, passing the caller's
 * PermissionResultListener wrapped in a StoragePermissionResultHandler as the result callback.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * sd卡写文件权限帮助类
 */

public final class StoragePermissionHelper {

	/**
	 * 执行sd卡写权限请求
	 * @param activity
	 * @param storagePermissionCallback
	 */
    public static void requestStoragePermission(Context activity, PermissionResultListener storagePermissionCallback) {
    	String tag = "StoragePermissionHelper";
    	Logger.debug(tag,  "handleDownload" + " | threadId = " + Thread.currentThread().getId());
    	List<String> permissions = new ArrayList<>();
    	// Only the write permission is requested here. Read access is requested separately through
    	// ReadStoragePermissionHelper.
    	permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionManager.requestPermissions(activity, permissions, new StoragePermissionResultHandler(storagePermissionCallback));
    }

    
 
}
