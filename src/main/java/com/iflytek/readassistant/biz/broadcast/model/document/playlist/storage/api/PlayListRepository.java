package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.api;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

import java.util.List;

/**
 * > 播放列表存储
 */

public interface PlayListRepository {

	/**
	 * 加载播放列表
	 */
	void load();
	
	/**
	 * 更新单条数据
	 */
	void update(PlayListItem playListItem);
	
	/**
	 * 保存播放列表，会先清除已有的数据
	 */
	void save(List<PlayListItem> playListItemList);
	
	/**
	 * 获取播放列表，为空时重新加载
	 */
	List<PlayListItem> getItems();
	
	/**
	 * 清除播放列表，列表置空
	 */
	void clear(); 
}
