/*
 * Saves an edited article and keeps any active play list in step with the new content. It modifies
 * the document without starting playback and resets the saved item's score. It then updates play
 * list entries only when the play list cache is non-empty. If the edited article is the one being
 * read, it clears the cache, stops playback and swaps in a new PlayListItem. It then restarts from
 * the same position 200ms later through PlaylistStarter. Otherwise it replaces the PlayListItem of
 * every cached CommonReadable whose origin id matches the edited article, and playback is not
 * interrupted.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.thread.TaskHandlers;

import java.util.List;

final class SaveAndPlayTask implements Runnable
{
    final ArticleEditActivity activity;
    final MetaData request;
    final RouteSource option;
    final DocumentCallback listener;
    final DocumentManager document;
    
    SaveAndPlayTask(ArticleEditActivity activity, MetaData request, RouteSource option, DocumentCallback listener, DocumentManager document)
    {
        super();
        this.activity = activity;
        this.request = request;
        this.option = option;
        this.listener = listener;
        this.document = document;
    }
    
    @Override
    public final void run()
    {
        // Read before modifyDocument so that the matching below uses the id the edit item had on
        // entry.
        String articleId = activity.editItem.getOriginId(); // 获取文章的 ID
        // With PlayMode.noPlay the save itself starts no playback; the listener receives the save
        // result.
        DocumentItem item = activity.documentPlayManager.modifyDocument(activity.editItem, request, option, PlayMode.noPlay, listener); // 创建文档项
        // The score is reset under the origin id of the saved item, which may differ from
        // articleId.
        MetaDataUpdateHelper.getInstance().setScore(item.getOriginId(), 0.0); // 设置分数
        
        // An empty play list cache means nothing is playing from a list, so there are no entries
        // to update.
        if(!PlayListCacheManager.getInstance().getPlayList().isEmpty() ) { // 如果当前播放列表缓存不为空
            // These values are captured before stop(true) so the restart can use the same list,
            // index, group and auto-play flag.
            boolean autoPread = document.isAutoPlay(); // 是否自动播放
            List<ReadableItem> currentPlayableList = document.getReadableList(); // 获得当前正在朗读的条目列表
            ReadableItem currentPlayableItem = document.getCurrentReadable(); // 获得当前正在朗读的条目
            int pos = document.getCurrentIndex(); // 获得当前正在朗读的条目的索引
            DocumentType group = document.getDocumentType(); // 获得当前正在朗读的条目的分组
            // Built from the new metadata and the saved item's time, source and id, and used in
            // both branches as the replacement entry.
            PlayListItem playableItem = new PlayListItem(); // 创建一个播放列表条目
            playableItem.setMetaData(request); // 设置元数据
            playableItem.setUpdateTime(item.getUpdateTime()); // 设置更新时间
            playableItem.setSource(item.getSource()); // 设置来源
            playableItem.setOriginId(item.getOriginId()); // 设置原始 ID
            if (DocumentUtil.isCurrentUrl(articleId)) { // 如果是当前正在朗读的文章
               
                PlayListCacheManager.getInstance().clearPlayListCache(); // 清除播放列表缓存
                // Stopping before the swap keeps the player from continuing on the old item while
                // its entry is replaced.
                DocumentManager.getInstance().stop(true);
                ((CommonReadable) currentPlayableItem).setPlayListItem(playableItem); // 设置播放列表条目
                
                // 200ms 后重新开始朗读
                TaskHandlers.getMainHandler().postDelayed(new PlaylistStarter(this, currentPlayableList, pos, group, autoPread), 200L);
            }

            else {
              
                // Only CommonReadable entries with a non-null PlayListItem whose origin id equals
                // articleId are replaced; all other entries stay as they are.
                for(ReadableItem readableItem: currentPlayableList) {
                    if (readableItem instanceof CommonReadable) {
                        CommonReadable commonReadable = (CommonReadable)readableItem;
                        PlayListItem playListItem = commonReadable.getPlayListItem();
                        if (playListItem != null && articleId.equals(playListItem.getOriginId())) {
                            commonReadable.setPlayListItem(playableItem);
                        }
                    }
                }
            }
        }
    }
}
