/*
 * Gives the one place in the app cache directory where the night skin package is copied to and
 * loaded from.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.content.Context;

import java.io.File;

/**
 * 夜间模式皮肤包路径
 */
public final class NightModeSkinPaths {

    /**
     * 获取皮肤文件路径
     * @return 皮肤文件路径
     */
    public static String getSkinPath(final Context context){
        return context.getCacheDir().getAbsolutePath() + File.separator + "nightMode.skin";
    }
}
