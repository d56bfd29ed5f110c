/*
 * Entry points for saving a thumbnail to external storage and announcing the saved file to the
 * system media scanner. The save methods check their arguments on the calling thread and toast
 * when one is empty. They queue the real write on TaskExecutors.EXECUTOR, so they return before
 * the file exists. scanMediaFile is a separate call, meant for when the file should already be in
 * place.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.iflytek.ys.core.thread.TaskExecutors;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 文档缩略图文件处理工具类
 */
public final class ThumbFileUtil {
	/**
	 * 保存字节数组到相册
	 */
	public static void saveBytes(Context context, final byte[] bytes, final String dir,
			final String filename) {
		// A null context returns silently, since there is nothing to show a toast with.
		if (context == null) {
			return;
		}
		if (bytes == null || StringUtils.isEmpty(dir) || StringUtils.isEmpty(filename)) {
			ToastUtils.show(context, "参数为空");

			return;
		}
		TaskExecutors.EXECUTOR.execute(new ThumbByteSaveTask(context, dir, filename, bytes));
	}

	/**
	 * 保存Bitmap到相册
	 */
	public static void saveBitmap(Context context, final Bitmap bitmap, final String dir,
			final String filename) {
		if (context == null) {
			return;
		}
		if (bitmap == null || StringUtils.isEmpty(dir) || StringUtils.isEmpty(filename)) {
			ToastUtils.show(context, "参数为空");

			return;
		}
		TaskExecutors.EXECUTOR.execute(new ThumbBitmapSaveTask(context, bitmap, dir, filename));
	}

	/**
	 * 通过系统广播的方式来更新相册
	 */
	public static void scanMediaFile(Context context, String dir, String filename) {
		String fileName = dir + "/" + filename;
		Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
				Uri.parse("file://" + fileName));
		context.sendBroadcast(localIntent);
	}
}
