/*
 * Appends one timestamped line per call to a per-day, per-tag text file on external storage, for
 * Logger. Nothing happens when external storage is not mounted, and any exception is swallowed.
 */
package com.veldaro.sdk.core.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogFileWriter {

    public static void appendLog(String tag, String text) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                Date nowTime = new Date(System.currentTimeMillis());
                SimpleDateFormat sdDate = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = sdDate.format(nowTime);


                // The path is <external root>/veldaro_sdk/<yyyy-MM-dd>/<tag>, so tag must be a
                // valid file name.
                File dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/veldaro_sdk/" + dateStr + "/");
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }

                File logfile = new File(dirs, tag);

                if (!logfile.exists()) {
                    logfile.createNewFile();
                }

                // The file is opened in append mode, so earlier lines of the day are kept. Each
                // call opens and closes it, so no handle stays open between calls.
                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(logfile, true));
                BufferedWriter output = new BufferedWriter(writer);
                try {
                    Date nowTime1 = new Date(System.currentTimeMillis());
                    // Each line starts like "<14-05-09> - ", with hours, minutes and seconds
                    // joined by hyphens, followed by the text.
                    SimpleDateFormat sdTime = new SimpleDateFormat("<HH-mm-ss> - ");
                    String timeStr = sdTime.format(nowTime1);
                    output.write(timeStr + text);
                    output.write("\n");
                    output.flush();
                } finally {
                    output.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
