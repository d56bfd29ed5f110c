/*
 * Handles the auth request made after the core config loads. onSuccess parses the response as JSON
 * and stores its token field, and onFinish then decides the outcome from whether a token is
 * stored. With a token it broadcasts the token action, which starts the modules' config loads, and
 * shows an ongoing notification opening the debug activity when the core config marks this device
 * as a debug device. Without a token it schedules a retry through the handler.
 */
package com.veldaro.sdk.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.veldaro.sdk.core.activity.APCoreDebugActivity;
import com.veldaro.sdk.core.util.ApiConfig;
import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.ConfigData;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.DeviceParams;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.PackageUtils;
import com.veldaro.sdk.core.util.ResultListener;

import org.json.JSONObject;

final class TokenCallback implements ResultListener {
    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        try {
            // A non-JSON body or a missing token key throws, which is printed and leaves the
            // stored token unchanged. Since init cleared it, onFinish then takes the retry path.
            JSONObject object = new JSONObject(response);
            String token = object.getString("token");
            DeviceParams.getInstance().setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(String error) {

    }

    @Override
    public final void onFinish() {
        // Checking the stored token here handles an error and a response without a token in the
        // same place.
        if (DeviceParams.getInstance().getToken() != null) {
            Logger.logToFile("APCore", "token get, core init success");
            Intent intent = new Intent(APCore.getTokenAction());
            APCore.getContext().sendBroadcast(intent);

            ConfigData configData = ConfigCache.getConfig(APCore.appContext, "CoreConfig");
            // This ApiConfig is built from the cached config object and its MD5 to test whether
            // this device id counts as a debug device.
            ApiConfig apiConfig = new ApiConfig(configData.getConfigObject(), configData.getConfigMD5());

            if (apiConfig.isDebugDevice(CoreUtils.getDeviceId(APCore.appContext))) {
                Logger.info("APCore", "in debug mode, show debug notification");
                NotificationManager notifyManager = (NotificationManager) APCore.appContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // From Android O a notification needs a channel, and this one is silenced by
                // clearing its sound and vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("DebugMode", "DebugMode", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setSound(null, null);
                    notificationChannel.setVibrationPattern(null);
                    notifyManager.createNotificationChannel(notificationChannel);
                }
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(APCore.appContext, "DebugMode");
                } else {
                    builder = new Notification.Builder(APCore.appContext);
                }
                builder.setContentTitle("测试模式")
                        .setContentText("点击进入测试模式-" + PackageUtils.getAppLabel(APCore.appContext, APCore.appContext.getPackageName()))
                        .setSmallIcon(android.R.drawable.ic_menu_info_details);
                // Ongoing and not auto-cancelled, so the user cannot swipe the notification away
                // and tapping it leaves it in place.
                builder.setOngoing(true);
                builder.setAutoCancel(false);

                Intent notificationIntent = new Intent(APCore.appContext, APCoreDebugActivity.class);
                // NEW_TASK is needed because the activity is started from the application context.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The request code and notification id are both 72938, so a repeated token success
                // replaces the same notification and PendingIntent instead of adding new ones.
                // FLAG_IMMUTABLE is added from Android M.
                PendingIntent pi = PendingIntent.getActivity(APCore.appContext, 72938, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pi);
                // build() exists from Jelly Bean, and older releases use getNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notifyManager.notify(72938, builder.build());
                } else {
                    notifyManager.notify(72938, builder.getNotification());
                }
            }

        } else {
            Logger.logToFile("APCore", "token load failed, send token load retry msg...");
            // Message 1 makes CoreHandler request the token again after 15 seconds, until the ten
            // attempts are used.
            APCore.handler.sendEmptyMessageDelayed(1, 1000 * 15);
        }
    }
}
