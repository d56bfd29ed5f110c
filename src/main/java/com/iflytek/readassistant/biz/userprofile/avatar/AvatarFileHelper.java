/*
 * Builds fixed file paths for the cached avatar image and the user profile image inside the app's
 * files directory, and checks for or deletes the avatar file at its path. Every method rebuilds
 * its path from the application context on each call, and the class keeps no state.
 */
package com.iflytek.readassistant.biz.userprofile.avatar;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.zip.FileUtils;

import java.io.File;

/**
 * 头像文件存储类
 */

public final class AvatarFileHelper {

    /**
     * 获取本地缓存的头像图片路径
     */
    public static String getHeadPicturePath() {
        return FileUtils.getFilesDirPath(ReadAssistantApp.getAppContext()) + "/head_picture.jpg";
    }

    /**
     * 判断头像文件是否存在
     */
    public static boolean headPictureExists() {
        boolean b = false;
        try {
            // Any exception while checking is swallowed and reported as false, so callers treat an
            // error the same as a missing file.
            b = new File(getHeadPicturePath()).exists();
        } catch (Exception e) {
        }

        return b;
    }

    /**
     * 删除头像文件
     */
    public static void deleteHeadPicture() {
        try {
            File file = new File(getHeadPicturePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取本地缓存的用户资料图片路径
     */
    public static String getUserProfileCachePath() {
        return FileUtils.getFilesDirPath(ReadAssistantApp.getAppContext()) + "/user_profile_cache.jpg";
    }
}
