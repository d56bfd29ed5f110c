/*
 * List adapter for the background music dialog. Position 0 is always a volume row bound to
 * BackgroundMusicManager's volume, and each later position shows musicList entry position - 1, so
 * the count is the list size plus one. BgMusicChooseListener writes selectedId, and
 * refreshDownloadState writes downloadingId and downloadError. getView combines these with the
 * manager and DocumentManager state to pick a play state for each music row. Both listeners are
 * created once and shared by every row.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.ItemSelectListener;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeListener;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 * description:背景音乐列表的适配器
 */

public final class BgMusicAdapter extends BaseAdapter {

    /**
     * Both listeners keep a reference to this adapter; the choose listener writes selectedId and
     * reads musicList.
     */
    private ItemSelectListener chooseListener = new BgMusicChooseListener(this);
    private VolumeListener volumeListener = new BgMusicVolumeListener(this);
    private Context context;
    List<MusicInfo> musicList;
    /**
     * Set only while the selected music is downloading or has failed; it is cleared for any other
     * id or state.
     */
    private String downloadingId;
    private boolean downloadError;
    String selectedId;

    public BgMusicAdapter(Context context) {
        this.context = context;
    }

    public final void setMusicList(List<MusicInfo> musicList) {
        this.musicList = musicList;
    }

    /**
     * 刷新后台音乐下载状态
     *
     * @param musicId       后台音乐id
     * @param downloadState 后台音乐下载状态
     */
    public final void refreshDownloadState(String musicId, BgMusicDownloadState downloadState) {
        Logger.debug("BackgroundMusicAdapter", "refreshBgMusicDownloadState()| bgMusicId = " + musicId
                + ", downloadState = " + downloadState);
        // Events for an id other than the selected one clear the download marker. Example: with
        // selectedId A, START_DOWNLOAD for A sets downloadingId to A; ERROR for A keeps A and sets
        // downloadError; END_DOWNLOAD for A clears both; any event for B clears both. An empty id
        // changes nothing.
        if (!StringUtils.isEmpty(musicId)) {
            if(!musicId.equals(selectedId)) {
                downloadingId = null;
                downloadError = false;
            } else if (downloadState == BgMusicDownloadState.START_DOWNLOAD) {
                downloadingId = musicId;
                downloadError = false;
            } else if (downloadState == BgMusicDownloadState.ERROR) {
                downloadingId = musicId;
                downloadError = true;
            } else {
                downloadingId = null;
                downloadError = false;
            }
        }
    }

    @Override
    public final int getCount() {
        // With no list set, the adapter still shows one row, the volume control.
        return musicList == null ? 1: musicList.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is the volume row and type 0 is a music row; getViewTypeCount returns 2, so
        // recycled views come back with the matching type.
        return position == 0 ? 1 : 0; //only support 2 values
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Logger.debug("BackgroundMusicAdapter","getView()| position = " + position);
        View currView = convertView;
        if (currView == null) {
            if (1 == getItemViewType(position)) {
                //volume
                currView = new VolumeControlItemView(context);
            } else {
                //music
                currView = new BackgroundMusicItemView(context);
            }
        }
        // Position 1 maps to musicList index 0, because row 0 is the volume control.
        if (currView instanceof BackgroundMusicItemView) {
            MusicInfo music = musicList.get(position - 1);
            BackgroundMusicItemView bgMusicView =
                    (BackgroundMusicItemView)currView;
            bgMusicView.bind(music);
            bgMusicView.setItemSelectListener(chooseListener);
            // 播放状态: 1 播放中, 2 暂停, 3 空闲
            int playState = 3;
            if (music != null) {
                String id = music.getMusicId();
                if (!StringUtils.isEmpty(id)) {
                    // Rows are checked in this order. The downloading row stays idle (3), or shows
                    // paused (2) after an error. If music is disabled, every other row is paused.
                    // The selected row plays. Otherwise the chosen music row plays only while a
                    // document is playing, and every remaining row is paused.
                    if (id.equals(downloadingId)) {
                        if (!downloadError) {
                            Logger.debug("BackgroundMusicAdapter",
                                    "getBgMusicItemPlayState()| start download, PlayState = STATE_IDLE");
                        } else {
                            Logger.debug("BackgroundMusicAdapter",
                                    "getBgMusicItemPlayState()| download error, PlayState = STATE_PAUSE");
                            playState = 2;
                        }
                    } else if (!BackgroundMusicManager.getInstance().isMusicEnabled()) {
                        playState = 2;
                    } else if (id.equals(selectedId)) {
                        playState = 1;
                    } else {
                        if (DocumentManager.getInstance().isPlaying()) {
                            MusicInfo chosenMusic = BackgroundMusicManager.getInstance().getChosenMusic();
                            if (chosenMusic != null && id.equals(chosenMusic.getMusicId())) {
                                playState = 1;
                            } else {
                                playState = 2;
                            }
                        } else {
                            playState = 2;
                        }
                    }
                } else {
                    // A music entry with an empty id, or a null entry, always shows paused.
                    playState = 2;
                }
            } else {
                playState = 2;
            }
            bgMusicView.setState(playState);
        }

        if (currView instanceof VolumeControlItemView) {
            ((VolumeControlItemView)currView).setVolume(
                    BackgroundMusicManager.getInstance().getVolume());
            ((VolumeControlItemView)currView)
                    .setVolumeListener(volumeListener);
        }

        // Skin is applied after binding so that both new and recycled views take the current skin.
        SkinManagerImpl.getInstance().applySkinTo(currView, true);

        return currView;
    }
}
