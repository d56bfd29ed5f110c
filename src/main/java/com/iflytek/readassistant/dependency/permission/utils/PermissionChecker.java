/*
 * Maps a permission name to a PermissionStatus at runtime. Before API 23, with a null context, or
 * with an empty name, it reports granted without asking the system.
 */
package com.iflytek.readassistant.dependency.permission.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.dependency.permission.entities.PermissionStatus;
import com.iflytek.ys.core.util.system.VersionUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 权限帮助类
 */
public final class PermissionChecker {

	public PermissionChecker() {
	}

	@TargetApi(23)
	public static PermissionStatus checkPermission(Context paramContext, String paramString) {
		if (!VersionUtils.isMarshmallowOrLater()){
		  return PermissionStatus.granted;
		}else if (paramContext == null){
		  return PermissionStatus.granted;
		}else if (StringUtils.isEmpty(paramString)){
		  return PermissionStatus.granted;
		}else if (paramContext.checkSelfPermission(paramString) == 0){
		  return PermissionStatus.granted;
		} else if ((paramContext instanceof Activity)){
			// A rationale request means the user declined but can be asked again, reported as
			// denied; false on an Activity is reported as unrationale.
			if (((Activity)paramContext).shouldShowRequestPermissionRationale(paramString)){
			  return PermissionStatus.denied;
			}else {
			  return PermissionStatus.unrationale;
			}
		} else {
		  // A non-Activity context cannot query rationale, so any non-granted permission is
		  // reported as denied.
		  return PermissionStatus.denied;
		}
	}
}
