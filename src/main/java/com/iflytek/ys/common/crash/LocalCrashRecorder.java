/*
 * Appends a plain-text crash record to UncaughtException.log in the app's log directory, only when
 * debug logging is on and a context is given. Each record holds the time, app version, OS info
 * joined with the channel by a pipe, and the user agent. Then come the message and the stack
 * between start and end markers. The method is synchronized on the class, so calls within the
 * process write their records one after another.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.DateUtils;
import com.iflytek.ys.core.zip.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

final class LocalCrashRecorder {
	public synchronized static void saveExceptionInfo(
			Context context, String channel, String errMsg, String errStack) {
		if (!Logger.isDebugEnabled() || context == null) {
			// 不保存日志
			return;
		}
		// Null message or stack is written as empty text.
		errMsg = errMsg != null ? errMsg : "";
		errStack = errStack != null ? errStack : "";

		FileOutputStream fos = null;
		File file = new File(FileUtils.getLogDir(context) + File.separator + "UncaughtException.log");
		try {
			// Append mode keeps earlier records; any failure to open or write is logged, not
			// thrown.
			fos = new FileOutputStream(file, true);
			String crashTime = "time:" + DateUtils.formatDefault(System.currentTimeMillis());
			fos.write(crashTime.getBytes());
			fos.write('\n');
			fos.write(("version:" + NetworkUtils.getVersionName()).getBytes());
			fos.write('\n');
			fos.write(("osInfo:" + NetworkUtils.getOsInfo() + "|" + channel).getBytes());
			fos.write('\n');
			fos.write(("useragent:" + NetworkUtils.getUserAgent()).getBytes());
			fos.write('\n');
			fos.write("------exp_start------".getBytes());
			fos.write('\n');
			fos.write(errMsg.getBytes());
			fos.write('\n');
			fos.write(errStack.getBytes());
			fos.write("------exp_end------".getBytes());
			fos.write('\n');
		} catch (Exception e) {
			Logger.error("LocalCrashRecorder", "saveExpectionInfo()| error happened", e);
		} finally {
			// The stream is closed even after a write failure; a close error is only logged.
			if (fos != null){
				try {
					fos.close();
				} catch (Exception e) {
					Logger.error("LocalCrashRecorder", "saveExpectionInfo()| error happened", e);
				}
			}
		}
	}
}
