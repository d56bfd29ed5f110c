/*
 * Feeds the day-listen list view from BaseContentAdapter's contents, where each entry pairs a card
 * with an index. The index is also the view type: 1 is a header guide row and the other value is
 * an article row. Rows show their play state through ItemStateRefreshPresenter's static helpers,
 * and onDataChanged reapplies that state to rows already on screen. The same card list is turned
 * into CommonReadable queues, both for the detail page (updateReadableList) and for
 * DocumentManager playback (enqueueArticles, playFromFirst). reset must be called when the page is
 * destroyed; it nulls the context and listeners that ArticleActionListener and the refresh path
 * read.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshView;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日收听文章列表页的数据适配器
 */
public final class DayListenArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo>
		implements ItemStateRefreshView {
	
	// Logic
	/** Item 状态刷新助手，用来关联文章已播信息等 */
	private ItemStateRefreshPresenter progressTracker;
	
	/** Item 选中事件监听器 */
	private DayListenArticleItemListener itemListener = new ArticleActionListener(this);
	
	/** 当前数据适配器对应的上下文 */
	Context context;
	
	public DayListenArticleAdapter(Context ctx) {
		super(ctx);
		
		this.context = ctx;
		
		progressTracker = new ItemStateRefreshPresenter();
		progressTracker.setView(this);
	}
	
	// ================================ 必须实现的方法 ==============================================
	@Override
	protected final long computeItemId(int position, IndexedItem<CardsInfo> item) {
		// The id comes from the card's hashCode, so equal cards share an id; a missing item or
		// card gives -1.
		return item == null ? -1 : (item.content == null ? -1 : item.content.hashCode());
	}
	
	@Override
	public final int getItemViewType(int position) {
		IndexedItem<CardsInfo> item = contents.get(position);
		// The index doubles as the view type, so it must stay within 0 to getViewTypeCount() - 1,
		// that is 0 or 1.
		return item.index;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;//视图种类
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Get item index & content
		IndexedItem<CardsInfo> indexedContent = contents.get(position);
		if (indexedContent == null) {
			return null;
		}
		
		// A recycled convertView is only offered for the same view type, so a new view is built
		// only when none is offered.
		if (convertView == null) {
			if (1 == indexedContent.index) {
				convertView = new DayListenArticleGuideView(context);
			} else {
				convertView = new DayListenArticleView(context);
			}
		}
		
		// Header rows get the card's title as their count text, and article rows are bound to the
		// card's first article; a null card leaves the view unbound.
		if (!(convertView instanceof DayListenArticleView) || indexedContent.content == null) {
			if (convertView instanceof DayListenArticleGuideView && indexedContent.content != null) {
				((DayListenArticleGuideView) convertView).setCountText(indexedContent.content.getTitle());
			}
		} else {
			DayListenArticleView articleView = (DayListenArticleView) convertView;
			
			ArticleInfo article = indexedContent.content.getFirstArticle();
			articleView.bindArticle(article);
			articleView.setListener(itemListener);
			
			// The play state is looked up for this column's route source, and showPlayState turns
			// that number into a style.
			int itemState = ItemStateRefreshPresenter.getItemIndex(article, RouteSource.column_day_listen);
			ItemStateRefreshPresenter.isItemSaved(article, RouteSource.column_day_listen);
			articleView.showPlayState(itemState);
		}
		
		SkinManagerImpl.getInstance().applySkinTo(convertView, true);
		return convertView;
	}
	
	@Override
	public final void showToast(String itemId) {
		
	}
	
	@Override
	public final void showLoading(String itemId) {
		
	}
	
	@Override
	public final void hideLoading() {
		
	}
	
	@Override
	public final void onDataChanged() {
		// There is nothing to refresh when the list is empty or no state listener is set, as
		// happens after reset.
		if (contents.isEmpty() || stateListener == null) {
			return;
		}
		
		// The loop bounds come from stateListener, and each position is shifted so getItemView is
		// asked for indices starting at 0. Header views and rows with no bound article are
		// skipped.
		int firstVisiblePos = stateListener.getItemCount();
		int lastVisiblePos = stateListener.getViewTypeCount();
		
		for (int pos = firstVisiblePos; pos <= lastVisiblePos; pos++) {
			int index = pos - firstVisiblePos;
			View view = stateListener.getItemView(index);
			
			if (!(view instanceof DayListenArticleView)) {
				continue;
			}
			
			DayListenArticleView articleView = (DayListenArticleView) view;
			ArticleInfo article = articleView.getArticle();
			if (article == null) {
				continue;
			}
			
			int itemState = ItemStateRefreshPresenter.getItemIndex(article, RouteSource.column_day_listen);
			ItemStateRefreshPresenter.isItemSaved(article, RouteSource.column_day_listen);
			articleView.showPlayState(itemState);
		}
	}
	
	@Override
	public final void reset() {
		// super.reset runs first; then the references are dropped so the adapter holds no context
		// or listener after the page is gone.
		super.reset();
		
		Logger.debug("DayListenArticleAdapter", "destroy()");
		
		context = null;
		categoryListener = null;
		stateListener = null;
		
		if (progressTracker != null) {
			progressTracker.destroy();
			progressTracker = null;
		}
	}
	
	// ==================================== 依赖UI的方法 ===========================================
	
	/** 从第一篇文章开始播放 */
	public final void playFromFirst() {
		// Expects index 0 to be the header entry and index 1 the first article. A list with fewer
		// than two entries is skipped before get(1).
		List<IndexedItem<CardsInfo>> contentList = contents.snapshot();
		if (CollectionUtils.isEmpty(contentList) || contentList.size() < 2) {
			return;
		}
		
		// Get first item, which is the first card in second group
		IndexedItem<CardsInfo> secondGroupFirstCardItem = contentList.get(1);//contentList.get(1)对应的是第二个分组第一个文章
		if (secondGroupFirstCardItem.content == null) {
			return;
		}
		
		// Get first article
		ArticleInfo firstArticle = secondGroupFirstCardItem.content.getFirstArticle();//获取该文章的数据内容详情
		if (firstArticle == null) {
			return;
		}
		
		// Passing true resets every queued item's progress to 0, so playback starts from the
		// beginning.
		enqueueArticles(true, firstArticle);//加入页面文章序列,并播放该文章
	}
	
	// ==================================== 辅助方法 ===============================================
	
	/** 设置详情页使用的播放队列数据
	 *  @param selectedArticle 选中的文章 */
	void updateReadableList(ArticleInfo selectedArticle) {
		// The queue is rebuilt from a snapshot of the current cards; an empty list returns early
		// and leaves ReadableListManager's previous queue untouched.
		List<IndexedItem<CardsInfo>> indexedList = contents.snapshot();
		if (CollectionUtils.isEmpty(indexedList)) {
			return;
		}
		
		ArrayList<ReadableItem> readableList = new ArrayList<ReadableItem>();
		CommonReadable selectedReadableItem = null;
		
		for (IndexedItem<CardsInfo> indexedItem : indexedList) {
			if (indexedItem == null || indexedItem.content == null) {
				continue;
			}
			
			ArticleInfo tempArticle = indexedItem.content.getFirstArticle();
			if (tempArticle == null) {
				continue;
			}
			
			PlayListItem playListItem = new PlayListItem();
			playListItem.setSource(RouteSource.column_day_listen);
			playListItem.setUpdateTime(System.currentTimeMillis());
			
			// Articles passing shouldShow become TTS-origin items and the rest audio-origin items,
			// and the origin id is taken from the generated metadata. DayListenArticleView builds
			// the same kind of id to read progress.
			MetaData metaData = MetaDataUtils.generateMetaData(tempArticle, ArticleMetaHelper.shouldShow(tempArticle) ? ContentOrigin.SERVER_TTS : ContentOrigin.SERVER_AUDIO);
			playListItem.setMetaData(metaData);
			playListItem.setOriginId(metaData.getOriginId());
			
			CommonReadable readableItem = new CommonReadable(playListItem);
			readableList.add(readableItem);
			
			// The match is by reference, so selectedArticle must be the very instance held by a
			// card. If no card holds it, the current item is set to null; if the instance appears
			// twice, the later one wins.
			selectedReadableItem = selectedArticle == tempArticle ? readableItem : selectedReadableItem;
		}
		
		ReadableListManager manager = ReadableListManager.getInstance();
		manager.setReadableList(readableList);
		manager.setCurrentItem(selectedReadableItem);
	}
	
	/** 将文章列表入播放队列
	 *  @param resetProgress 是否重置播放进度
	 *  @param selectedArticle 选中播放的文章 */
	void enqueueArticles(boolean resetProgress, final ArticleInfo selectedArticle) {
		// Builds the same queue as updateReadableList, but hands it to DocumentManager for
		// playback instead of the detail page.
		List<IndexedItem<CardsInfo>> indexedList = contents.snapshot();
		if (CollectionUtils.isEmpty(indexedList)) {
			return;
		}
		
		// 构造代点播放列表数据
		ArrayList<ReadableItem> readableList = new ArrayList<ReadableItem>();
		CommonReadable selectedReadableItem = null;
		
		for (IndexedItem<CardsInfo> indexedItem : indexedList) {
			if (indexedItem == null || indexedItem.content == null) {
				continue;
			}
			
			ArticleInfo article = indexedItem.content.getFirstArticle();
			if (article == null) {
				continue;
			}
			
			PlayListItem playListItem = new PlayListItem();
			playListItem.setSource(RouteSource.column_day_listen);
			playListItem.setUpdateTime(System.currentTimeMillis());
			
			MetaData metaData = MetaDataUtils.generateMetaData(article, ArticleMetaHelper.shouldShow(article) ? ContentOrigin.SERVER_TTS : ContentOrigin.SERVER_AUDIO);
			playListItem.setMetaData(metaData);
			playListItem.setOriginId(metaData.getOriginId());
			
			CommonReadable readableItem = new CommonReadable(playListItem);
			readableList.add(readableItem);
			
			selectedReadableItem = selectedArticle == article ? readableItem : selectedReadableItem;
			
			if (resetProgress) {
				// Progress is set to 0 of 1, clearing any earlier listening position for this
				// item.
				readableItem.updateProgress(0, 1);//更新播放进度
			}
		}
		
		// 加入点播列表
		DocumentManager.getInstance().playList(readableList,
				readableList.indexOf(selectedReadableItem),
				DocumentType.COLUMN_DAY_LISTEN);
	}
}
