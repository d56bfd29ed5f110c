/*
 * Background music service that opens a new BackgroundMusicDialog on the given context each time
 * showBgMusicDialog is called.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.content.Context;

import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicDialog;
import com.iflytek.readassistant.route.bgmusic.BgMusicService;

/**
 * description:后台音乐模块
 */

public class BgMusicModuleImpl implements BgMusicService {

    @Override
    public void showBgMusicDialog(Context context) {
        BackgroundMusicDialog dialog =
                new BackgroundMusicDialog(context);
        dialog.show();
    }
}
