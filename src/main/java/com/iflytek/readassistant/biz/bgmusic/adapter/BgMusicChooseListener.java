/*
 * Handles a tap on a music row. It sets the flag true on the tapped entry and false on all others
 * in the adapter's list, and records the entry as selectedId. It starts a download through
 * BackgroundMusicManager when the entry has no local path and its id is not disabled. It then sets
 * the entry as the chosen music, refreshes the list, and logs a statistics event. A null entry or
 * an empty id does nothing.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.ui.ItemSelectListener;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * description:音乐选择事件
 */

final class BgMusicChooseListener implements ItemSelectListener {
    final BgMusicAdapter adapter;

    BgMusicChooseListener(BgMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(MusicInfo musicInfo) {
        Logger
                .debug("BackgroundMusicAdapter", "onChoose()| bgMusicInfo = " + musicInfo);
        if (musicInfo != null) {
            String id = musicInfo.getMusicId();
            if (!StringUtils.isEmpty(id)) {
                // A music row exists only when musicList is non-null, so this loop reads a set
                // list; null entries are skipped.
                for (MusicInfo music : adapter.musicList) {
                    if (music != null) {
                        if (id.equals(music.getMusicId())) {
                            music.setFlag(true);
                        } else {
                            music.setFlag(false);
                        }
                    }
                }
                adapter.selectedId = id;
                if (StringUtils.isEmpty(musicInfo.getPath())
                        && !BackgroundMusicManager.getInstance().isDisabledId(id)) {
                    Logger.debug("BackgroundMusicAdapter",
                            "onChoose()| music path is null, need download");
                    BackgroundMusicManager.getInstance().downloadMusic(musicInfo);
                }
                BackgroundMusicManager.getInstance().setChosenMusicId(id);
                // notifyDataSetChanged makes getView recompute every row's play state from the new
                // selectedId.
                adapter.notifyDataSetChanged();

                //数据统计,排除id为-1的情况
                if (!id.equals("-1")) {
                    DataStatisticsHelper.recordEventWithBuilder("FT06033",
                            EventExtraBuilder.newBuilder().putExtra("d_bgm_id", id));
                }
            }
        }
    }
}
