/*
 * Builds one list row per cached search result for the novel tab. The row view is chosen from the
 * item's index and the card type, and card data is bound into it. The owner hands in a category
 * and a ListCache through setCategory; getCount, getItem and getView all read that cache, and
 * reset drops it and notifies the list so it empties. The click listeners created here keep this
 * adapter and read its context field when tapped in order to start activities.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.search.ui.item.LocalNovelsSearchView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.AbstractListAdapter;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/*
* @Description: 搜索结果的adapter
*/

public final class NovelContentAdapter<CATEGORY> extends AbstractListAdapter<CATEGORY, CardsInfo> {

	/**
	 * Used to inflate and construct every row, and read at click time by NovelItemClickListener
	 * and NovelSuggestClickListener; set to null by release.
	 */
	Context context;

	@Override
	public final int getCount() {
		// Zero rows are reported before setCategory is called or after reset, because data is null
		// then.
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
        Logger.debug("NovelContentAdapter", "getView type = " + item.index);
		View view;
   		// A fresh view is built on every call and convertView is not reused. The fixed index
   		// values are checked first, then the local_novel card type, and NovelItemView is the
   		// fallback for everything else.
   		if(4  ==  item.index){				//建议反馈项
   			view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
   			  view.setOnClickListener(new NovelSuggestClickListener(this));
   		  }else if(10  ==  item.index){				//分割项
   			view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
   		  }else if(8  ==  item.index){				//默认结果项
      			view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_default_item, null);
      		  }
   		 else if(12  ==  item.index){				//显示url的链接
   			view = new RecommendUrlView(context);
   		  }		
   		else if(item.content != null && item.content.getCardsType() == ContentType.local_novel){
   		// Reached only when the index matched none of the fixed values, so a local_novel card
   		// carrying one of those indexes still gets the fixed row.
   		view =  new LocalNovelsSearchView(context);}
   		else{
   	 	view = new NovelItemView(context);
   		}
   		
   		// Only the two novel views and the url view are bound below; inflated layout rows carry no
   		// data, and a row whose content is null stays unbound.
   		if(view instanceof NovelItemView ){			
		
			if (null != item.content) {
				NovelItemView item_view = (NovelItemView)view;
				item_view
				.bindData(item.content.getFirstNovelItem());
				// Each row gets its own listener holding this item, so a tap opens the card the
				// row was built from.
				item_view
				.setOnClickListener(new NovelItemClickListener(this, item));
			}
   		 }
   		else if(view instanceof LocalNovelsSearchView){			
    		
			if (null != item.content) {
				// The card title is passed as the search words and the card's novel list as the
				// results.
				String searchWord = null;
				if(item != null && item.content != null){
					searchWord = item.content.getTitle();
				}
				((LocalNovelsSearchView)view).setSearchWords(searchWord);
				((LocalNovelsSearchView)view).setResults(item.content.getNovelItemList());
				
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
		
		// Because every call creates a new view, the skin has to be applied to each row before it
		// is returned.
		SkinManagerImpl.getInstance().applySkinTo(
				view, true);

		return view;
	}

	@Override
	public final void release() {

		Logger.debug("NovelContentAdapter", "destroy()");
		// Click listeners created earlier read this field when tapped, so release must come only
		// after the rows can no longer be clicked.
		context = null;

		listener = null;
	}

	public NovelContentAdapter(Context context) {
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
	 * The cache reference from setCategory is kept as is, not copied, so changes the owner makes
	 * show up the next time the list is notified.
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
		// Notifying after clearing makes the attached list redraw with zero rows.
		this.notifyDataSetChanged();
	}
}
