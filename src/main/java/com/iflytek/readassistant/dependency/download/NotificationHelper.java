/*
 * Builds Notification objects for the download notifications without posting them: a plain one
 * that cancels when tapped and an ongoing one with a custom progress layout. Both wrap the content
 * intent and the optional delete intent in activity PendingIntents.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;

/**
 * 发送通知工具类
 */
public final class NotificationHelper {
	public static Notification createNotification(Context context,
			int iconResId, Intent intent, Intent deleteIntent, String title,
			String description) {
		if (TextUtils.isEmpty(title)) {
			title = context.getString(R.string.readassistant_app);
		}
		// A null content intent is replaced with an empty Intent so a PendingIntent can still be
		// created.
		Intent safeIntent = (intent == null ? new Intent() : intent);
		Notification notification = new Notification(iconResId, description, 0);
		PendingIntent contentIntent = PendingIntent
				.getActivity(context.getApplicationContext(), 0, safeIntent,
						0);
		// setLatestEventInfo is called through reflection. If the lookup or the call fails, the
		// error is logged and the notification is returned without the title and text set this
		// way.
		try {
			Method method = Class.forName("android.app.Notification")
					.getDeclaredMethod(
							"setLatestEventInfo",
							new Class[] { Context.class, CharSequence.class,
									CharSequence.class, PendingIntent.class });
			method.invoke(notification, new Object[] { context, title,
					description, contentIntent });
			Logger.debug("NotificationHelper", "reflect");
		} catch (Exception e) {
			Logger.e("NotificationHelper", "setLatestEventInfo Exception = " + e);
		}
		if (deleteIntent != null) {
			notification.deleteIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, deleteIntent, 0);

		}
		// Auto-cancel removes the notification once the user taps it.
		notification.flags = (notification.flags | Notification.FLAG_AUTO_CANCEL);
		return notification;
	}

	public static Notification createProgressNotification(Context context,
			int iconResId, Intent intent, Intent deleteIntent, String title,
			String description, long done, long total) {
		RemoteViews content = new RemoteViews(context.getPackageName(),
				R.layout.ra_view_download_notice_layout_down);
		content.setTextViewText(R.id.title, title);
        // Text colors come from the shared notification helper; if that throws, the white text
        // color resource is used instead.
        try{
        	content.setTextColor(R.id.title, com.iflytek.readassistant.dependency.notification.NotificationHelper.peekInstance()
        			.getTitleColor());
        }catch(Exception e){
        	content.setTextColor(R.id.title,context.getResources().getColor(R.color.color_white_text));
        }
		content.setImageViewResource(R.id.appIcon, iconResId);
		// Example: 2,500 done of 10,000 total bytes gives 25 and the text 25%. The long
		// multiplication happens before the division and the cast. With no positive total, the bar
		// is indeterminate and the percent text is not set.
		if (total > 0) {
			int madeProgress = (int) (100L * done / total);
			String percent = madeProgress + "%";
			content.setTextViewText(R.id.showProgress, percent);
			content.setProgressBar(R.id.progress_bar, 100, madeProgress,
					false);
		} else {
			content.setProgressBar(R.id.progress_bar, 100, 0, true);
		}
		try {
			content.setTextColor(R.id.showProgress, com.iflytek.readassistant.dependency.notification.NotificationHelper
					.peekInstance().getContentColor());
		} catch (Exception e) {
			content.setTextColor(R.id.showProgress, context.getResources().getColor(R.color.color_white_text));
		}
		Notification notification = new Notification(iconResId, description, 0);

		Intent safeIntent = (intent == null ? new Intent() : intent);

		notification.contentIntent = PendingIntent.getActivity(
				context.getApplicationContext(), 0, safeIntent, 0);
		notification.contentView = content;

		if (deleteIntent != null) {
			notification.deleteIntent = PendingIntent.getActivity(
					context.getApplicationContext(), 0, deleteIntent, 0);
		}

		// Marked ongoing and, unlike the plain builder's notification, not auto-cancelled.
		notification.flags = (notification.flags | Notification.FLAG_ONGOING_EVENT);

		return notification;
	}
}
