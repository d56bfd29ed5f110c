/*
 * Copies one file to another path, first creating any missing parent directories of the
 * destination, and returns whether the copy succeeded.
 */
package com.iflytek.readassistant.biz.bgmusic.utils;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class BgMusicFileUtils {

    public static boolean copyFile(String destFile, String sourceFile) {
        // An empty source or destination fails at once, without touching the file system.
        if (StringUtils.isEmpty(sourceFile) || StringUtils.isEmpty(destFile)) {
            return false;
        }

        boolean isPathPrepared = true;
        if (!StringUtils.isEmpty(destFile)) {
            File f = new File(destFile);
            if (!f.getParentFile().exists()) {
                // If the directories cannot be created, the copy is skipped and the method returns
                // false.
                isPathPrepared = f.getParentFile().mkdirs();
            }
        }

        if (isPathPrepared) {
            FileInputStream in = null;
            FileOutputStream out = null;

            try {
                in = new FileInputStream(sourceFile);
                out = new FileOutputStream(destFile);

                // Copies in 128-byte chunks until read returns -1. An empty source gives an empty
                // destination and true.
                byte[] buff = new byte[128];

                int len;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
                out.flush();
                return true;
            } catch (Exception e) {
                // Any exception while opening, reading or writing lands here, and the method then
                // returns false at its end.
                Logger.e("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
            } finally {
                // Each stream is closed in its own try, so a failing close on the input still lets
                // the output close.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    Logger.e("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
                }

                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (Exception e) {
                    Logger.e("BgMusicFileUtils", "saveNovelChapter()| error happened", e);
                }

            }
        }

        return false;
    }
}
