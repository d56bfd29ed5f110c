/*
 * Handles a tap on a novel search result. It records a statistics event that describes the card,
 * its page and its sort position, then opens the novel detail screen with the card's first novel
 * item. The adapter's context is read at tap time, so the adapter must not have been released yet.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * 小说搜索结果的点击：记录统计并打开小说详情页
 */
final class NovelItemClickListener implements View.OnClickListener {

	final NovelContentAdapter adapter;
	final IndexedItem<CardsInfo> item;

	NovelItemClickListener(NovelContentAdapter adapter, IndexedItem<CardsInfo> item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		 CardsInfo card = item.content;
         // The event id starts as the first novel item's own id. If DataConverter can extract
         // server info from that item, the server novel id replaces it; a null result keeps the
         // item id.
         String sid = card.getFirstNovelItem().getId();
         ServerNovelInfo serverNovelInfo = DataConverter.extractServerNovelInfo(card.getFirstNovelItem());
         
         if(serverNovelInfo != null){
        	 sid = serverNovelInfo.getNovelId();
         }
         
         // Numbers are turned into strings by concatenating them with an empty string, and the
         // entry page code comes from whatever scope SearchScopeHolder holds at tap time.
         EventExtraBuilder event_extra = EventExtraBuilder.newBuilder().putExtra("d_sortno", ""+card.getSortNum()).putExtra("d_pageno", ""+card.getPageNum())
     	.putExtra("d_textno", sid).putExtra("d_resultfrom", "0").putExtra("i_ssid", card.getIsid()).putExtra("d_entrypage", SearchScopeHolder.getCurrentScope().getCode()).
     	putExtra("d_viewtype", "3").putExtra("d_stype", card.getSearchType());
  	    DataStatisticsHelper.recordHtEvent("SS01001", event_extra.getExtraMap());
		Bundle  bundle = new Bundle();
		// The whole first novel item is passed to the detail screen as a Serializable under
		// EXTRA_NOVEL_ITEM.
		bundle.putSerializable("EXTRA_NOVEL_ITEM", item.content.getFirstNovelItem());
		AndroidUtil.gotoActivity(adapter.context, NovelDetailActivity.class, bundle);
		DataStatisticsHelper.recordOpEvent("FT14003");

	}

}
