/*
 * Builds one row per cached search result for the subscribe tab: a feedback row, a url row, or a
 * subscription info view in search mode bound to the card's first subscription. The owner supplies
 * the category and ListCache through setCategory, and getCount, getItem and getView read them;
 * reset clears both and notifies the list. The suggestion row's listener reads this adapter's
 * context when tapped.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeType;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.AbstractListAdapter;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/*
* @Description: 搜索订阅或者链接的adapter
*/

public final class SubscribeContentAdapter<CATEGORY> extends AbstractListAdapter<CATEGORY, CardsInfo> {

	/**
	 * Used to inflate and construct the rows and read at tap time by SuggestClickListener; set to
	 * null by release.
	 */
	Context context;

	@Override
	public final int getCount() {
		// Zero rows are reported before setCategory is called or after reset, when data is null.
		return data == null ? 0 : data.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 设置 View
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// 绑定内容
		IndexedItem<CardsInfo> item = data.get(position);
		  int count = data.size();
        Logger.debug("SubscribeContentAdapter", "getView type = " + item.index);
   		// Each call builds a new view, and convertView is never reused.
   		View view;
   	
   		// Row kind comes only from item.index: 4 is the suggestion row, 12 is a url row, and every
   		// other value gets a search-mode SubscribeInfoView.
   		if(4  ==  item.index){				//建议反馈项
   			view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
   			  view.setOnClickListener(new SuggestClickListener(this));
   		  }else if(12  ==  item.index){				//显示url的链接
   			view = new RecommendUrlView(context);
   		  }
   		else{
   		view =  new SubscribeInfoView(
				this.context, R.layout.ra_view_search_subscribe_info_item);
		((SubscribeInfoView)view).setSubscribeType(SubscribeType.SEARCH);
   		}
   		
   		// Title highlighting is turned on for every subscription row, even when content is null
   		// and nothing gets bound.
   		if(view instanceof SubscribeInfoView){
   			((SubscribeInfoView)view).enableTitleHighlight();
			// The first subscription and the whole card are both passed in, so the view has the
			// card's extra fields as well as the subscription.
			if (null != item.content) {
				((SubscribeInfoView)view)
						.bindSubscribeInfoWithExtra(item.content.getFirstSubscribe(), item.content);
				
			}
   		 }	
   		 // For url rows, the card id is passed as the keyword and the card title as the prefix.
   		 if (view instanceof RecommendUrlView) {
			if (null != item.content) {
				((RecommendUrlView) view).setKeyword(item.content.getCardId());
				((RecommendUrlView) view).setPrefix(item.content.getTitle());
			}
		}
   		view.setVisibility(View.VISIBLE);
        
		// Rows are always new, so each one is skinned here before it is returned.
		SkinManagerImpl.getInstance().applySkinTo(
				view, true);

		return view;
	}

	@Override
	public final void release() {

		Logger.debug("SubscribeContentAdapter", "destroy()");
		// SuggestClickListener reads this field when tapped, so release must come only after the
		// rows can no longer be clicked.
		context = null;

		listener = null;
	}

	public SubscribeContentAdapter(Context context) {
		this.context = context;
	}

	private CategoryListener<CATEGORY> listener;

	@Override
	public final void setCategoryListener(CategoryListener<CATEGORY> listener) {
		this.listener = listener;
	}

	/**
	 * Rows come only from the cache given to setCategory; a data source passed here is ignored.
	 */
	@Override
	public final void setDataSource(DataSource dataSource) {
	}

	private CATEGORY category;

	/**
	 * Holds the owner's cache by reference without copying it, so the owner's changes appear the
	 * next time the list is notified.
	 */
	private ListCache<IndexedItem<CardsInfo>> data;

	@Override
	public final void setCategory(CATEGORY category,
			ListCache<IndexedItem<CardsInfo>> data) {
		this.category = category;
		this.data = data;
	}

	@Override
	public final void reset() {
		data = null;
		category = null;
		// Notifying after clearing makes the list redraw with no rows.
		this.notifyDataSetChanged();
	}
}
