/*
 * Delayed task that restarts document playback from a snapshot of the play list, index, group and
 * auto-play flag.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;

import java.util.List;

final class PlaylistStarter implements Runnable
{
    final SaveAndPlayTask outer;
    final List list;
    final int position;
    final DocumentType group;
    final boolean autoPlay;
    
    PlaylistStarter(SaveAndPlayTask saveAndPlayTask, List list, int position, DocumentType group, boolean autoPlay)
    {
        this.outer = saveAndPlayTask; // SaveAndPlayTask
        this.list = list; // 播放列表
        this.position = position; // 播放位置
        this.group = group; // 播放组
        this.autoPlay = autoPlay; // 是否自动播放
    }
    
    @Override
    public final void run()
    {
        // The values were captured before playback was stopped, so playback resumes at the same
        // index and group it had before.
        DocumentManager.getInstance().play(this.list, this.position, this.group, this.autoPlay, true);
    }
}
