/*
 * Writes raw image bytes, which ThumbSaveTarget passes for GIF data, to a file on external storage
 * on a worker thread and toasts the result. It follows the bitmap task, but builds the directory
 * and writes the bytes itself.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.os.Environment;

import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.io.File;

final class ThumbByteSaveTask implements Runnable {
	final Context context;
	final String dir;
	final String filename;
	final byte[] bytes;

	ThumbByteSaveTask(Context context, String dir, String filename, byte[] bytes) {
		this.context = context;
		this.dir = dir;
		this.filename = filename;
		this.bytes = bytes;
	}

	@Override
	public void run() {
		try {
			if (!"mounted".equals(Environment.getExternalStorageState())
					|| !FileUtils.isExternalStorageWritable(context)) {
				ToastUtils.show(context, "外存无法访问");

				return;
			}
			File dirFile = new File(dir);
			// The directory and any missing parents are created first, because the write goes
			// straight to dir + "/" + filename.
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			FileUtils.writeFile(dir + "/" + filename, bytes, true);
			ToastUtils.show(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
		} catch (Exception e) {
			Logger.warn("ThumbFileUtil", "", e);
			ToastUtils.show(context, "保存失败");
		}
	}
}
