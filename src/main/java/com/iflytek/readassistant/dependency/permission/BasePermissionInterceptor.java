/*
 * Runs one permission request from check to callback. requestPermission checks each permission and
 * records its status in resultMap. If any permission is not granted, it registers for events,
 * stamps requestTime and starts RequestPermissionActivity with the denied names and that
 * timestamp. onEventMainThread accepts only the PermissionResult carrying the same timestamp,
 * copies its statuses into resultMap and calls handleResult. handleResult gives every recorded
 * status to the callback and then calls destroy. When all permissions are already granted,
 * handleResult runs at once with no event.
 */
package com.iflytek.readassistant.dependency.permission;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.dependency.permission.interceptor.AbstractPermissionInterceptor;
import com.iflytek.readassistant.dependency.permission.interceptor.PermissionRequestCallback;
import com.iflytek.readassistant.dependency.permission.entities.PermissionRequest;
import com.iflytek.readassistant.dependency.permission.entities.PermissionResult;
import com.iflytek.readassistant.dependency.permission.entities.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.utils.PermissionChecker;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 权限请求拦截器：检查权限，申请未授权的权限并通过事件接收结果
 */

public final class BasePermissionInterceptor extends AbstractPermissionInterceptor {
    //上下文
    private Context context;
    //请求的权限数组
    private List<String> permissions;
    //结果回调
    private PermissionRequestCallback callback;
    //用于记录权限请求结果的表
    private ConcurrentHashMap<String, PermissionRequest> resultMap;

    /**
     * Timestamp of the current request, passed to the activity as its request code and used to
     * match incoming events to this instance.
     */
    private long requestTime;

    private final String tag = "BasePermissionInterceptor";

    public BasePermissionInterceptor(Context context, List<String> permissions, PermissionRequestCallback callback) {
        this.context = context;
        this.permissions = permissions;
        this.callback = callback;
        // Keyed by permission name, so duplicate names collapse to one entry. Its values reach the
        // callback in map order, not request order.
        this.resultMap = new ConcurrentHashMap<>();
    }

    /**
     * 监听权限请求
     * @param event
     */
    public void onEventMainThread(PermissionResult event) {
        Logger.debug(tag, "onEventMainThread");
        boolean isEventValid = false;
        if (null != event) {
            // Events from other interceptors carry other timestamps and are ignored.
            if (requestTime == event.getTimestamp()) {
                isEventValid = true;
            } else {
                //不是自己的权限请求
                Logger.debug(tag, "isEventValid | it's not my request");
            }
        }
        if (!isEventValid) {
            //事件非法
            Logger.debug(tag, "onEventMainThread | event is invalid-->return");
            return;
        }
        // An empty event still completes the request, reporting the statuses recorded at start.
        List<PermissionRequest> requests =  event.getRequests();
        if (CollectionUtils.isEmpty(requests)) {
            Logger.debug(tag, "isEventValid | event's permissions or grantResults is null");
            handleResult();
        } else {
            String permission;
            PermissionRequest oldRequest;
            for (PermissionRequest request : requests) {
                permission = request.getAction();
                oldRequest = resultMap.get(permission);
                // Only names this instance asked about are updated. Names in the event that are
                // missing from resultMap are dropped.
                if (null != oldRequest) {
                    oldRequest.setStatus(request.getStatus());
                }
            }
            handleResult();
        }
    }

    /**
     * 返回结果
     */
    private void handleResult() {
        Logger.debug(tag, "handleResult");
        if (callback != null) {
            // Copies the values into a new list before destroy is called.
            List<PermissionRequest> requests = new ArrayList(resultMap.values());
            callback.onPermissionResult(requests);
        }
        destroy();
    }

    @Override
    public final void requestPermission() {
        Logger.debug(tag, "start");
        // A null context or an empty list returns without any callback.
        if (null == context || CollectionUtils.isEmpty(permissions)) {
            Logger.debug(tag, "start | context or permissions is null");
            return;
        }
        //1.检查权限，如果有未被授权的权限则弹出权限窗口
        ArrayList<String> deniedList = new ArrayList<>();
        PermissionRequest permissionRequest;
        PermissionStatus result;
        for (String permission : permissions) {
            //检查权限
            result = PermissionChecker.checkPermission(context, permission);
            //放入临时结果
            permissionRequest = new PermissionRequest();
            permissionRequest.setAction(permission);
            permissionRequest.setStatus(result);
            resultMap.put(permission, permissionRequest);
            Logger.debug(tag, "start | permission = " + permission + ", status = " + result);
            //筛选出来未被授权的权限
            if (result != PermissionStatus.granted) {
                deniedList.add(permission);
            }
        }
        //2.申请权限,注册事件
        if (!CollectionUtils.isEmpty(deniedList)) {
            Logger.debug(tag, "start | deniedList is not empty, start request permissions");
            //开始请求权限
            Logger.debug(tag, "startRequestPermission");
            if (CollectionUtils.isEmpty(deniedList)) {
                return;
            }
            //注册事件
            register();
            requestTime = System.currentTimeMillis();
            Context context = this.context;
            // The activity is started only on Marshmallow or later. NEW_TASK lets a non-activity
            // context start it.
            if (null != context && !CollectionUtils.isEmpty(deniedList) && VersionUtils.isMarshmallowOrLater()) {
                try {
                    Intent intent = new Intent(context, RequestPermissionActivity.class);
                    intent.putStringArrayListExtra("extra_permissions", deniedList);
                    intent.putExtra("extra_permission_request_code", requestTime);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.error("PermissionUtils", "startScheduleEdit | error ", e);
                }
            }
            return;
        }
        // 所有权限都已经授权，直接回调处理结果
        handleResult();
    }


}
