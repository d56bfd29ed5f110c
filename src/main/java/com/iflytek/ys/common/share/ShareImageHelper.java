/*
 * Process-wide singleton that writes a share thumbnail as a PNG into a share_temp folder under the
 * cache directory and keeps that file's path. The WeChat and QQ adapters read the path through
 * getThumbPath, so saveThumbnail must run before they share. After a failed save, or after clear,
 * the path is null.
 */
package com.iflytek.ys.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * ShareImageHelper
 */
public class ShareImageHelper {

	private static ShareImageHelper instance = null;
	private Context context = null;
	private String shareUrl = null;
	private String cacheDir = null;
	// 分享缩略图路径
	private String thumbPath = null;
	private static final String TAG = "IconShareHelper";

	/**
	 * Only the first caller's context matters, and the application context is stored, so no
	 * Activity is held by the singleton.
	 */
	public static ShareImageHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (ShareImageHelper.class) {
				if (instance == null) {
					instance = new ShareImageHelper(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	private ShareImageHelper(Context context) {
		this.context = context;
		// The path ends with a separator, so file names can be appended to it directly.
		cacheDir = FileUtils.getCacheDir(context).getAbsolutePath() + File.separator + "share_temp" + File.separator;
	}

	/**
	 * 保存图片到文件路径
	 */
	private static boolean saveBitmap(Bitmap bitmap, String path) {
		boolean result = false;

		// A null bitmap or an empty path returns false without touching the disk.
		if (bitmap != null && !StringUtils.isEmpty(path)) {
			File file = new File(path);
			FileOutputStream out = null;

			try {
				file.createNewFile();
				out = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				Logger.d(TAG, "save bitmap success");

				result = true;
			} catch (Exception ex) {
				Logger.e(TAG, "save bitmap failed", ex);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception ex) {
						Logger.e(TAG, "close bitmap failed", ex);
					}
				}
			}
		}

		return result;
	}

	/**
	 * 保存分享图标
	 */
	public final void saveThumbnail(Bitmap icon) {
		File root = new File(cacheDir);
		if (!root.exists()) {
			if (Logger.isEnabled()) {
				Logger.d(TAG, "saveNewsShareImage() icon path is not exist");
			}

			// A failed mkdirs is only logged. The later save then fails, and thumbPath ends up
			// null.
			if (root.mkdirs()) {
				if (Logger.isEnabled()) {
					Logger.d(TAG, "saveNewsShareImage() icon path create success");
				}
			} else {
				if (Logger.isEnabled()) {
					Logger.d(TAG, "saveNewsShareImage() icon path create fail");
				}
			}
		}

		// Each call writes a new file, for example "<cacheDir>1234thumb.png" at millis 1234.
		// Earlier files stay until clear deletes the folder.
		thumbPath = cacheDir + System.currentTimeMillis() + "thumb.png";
		if (Logger.isEnabled()) {
			Logger.d(TAG, "saveNewsShareImageThumbnail() path = " + thumbPath);
		}
		// 保存缩略图
		if (!saveBitmap(icon, thumbPath)) {
			if (Logger.isEnabled()) {
				Logger.d(TAG, "saveNewsShareImageThumbnail() save bitmap fail");
			}

			// Null tells readers that no thumbnail is available.
			thumbPath = null;
		} else {
			if (Logger.isEnabled()) {
				Logger.d(TAG, "saveNewsShareImageThumbnail() save bitmap success");
			}
		}
	}

	public final String getThumbPath() {
		return thumbPath;
	}

	public final void clear() {
		if (Logger.isEnabled()) {
			Logger.d(TAG, "clear()");
		}

		shareUrl = null;
		thumbPath = null;
		FileUtils.deleteDir(cacheDir);
		// Recomputes the same path the constructor built, ready for the next save.
		cacheDir = FileUtils.getCacheDir(context).getAbsolutePath() + File.separator + "share_temp" + File.separator;
	}

}
