/*
 * Sends a tap on an item's root part to that item's ItemSelectListener, passing the MusicInfo last
 * bound to the item view.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 整个音乐item的点击处理
 */
final class BackgroundMusicItemClickListener implements View.OnClickListener {

    //当前显示的音乐item
    final BackgroundMusicItemView itemView;

    BackgroundMusicItemClickListener(BackgroundMusicItemView v) {
        this.itemView = v;
    }

    /**
     * item点击监听
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Only the root part id is handled, and when no listener is set the tap is dropped.
            case R.id.background_music_item_root_part:
                if (null != itemView.listener) {
                    itemView.listener.onItemSelected(itemView.musicItem);
                }
                break;
        }
    }
}
