/*
 * Feeds the chapter dialog from the shared DocumentManager. loadChapters shows the readable list,
 * scrolls to a row near the current item, and then sets up either article mode or play-mode mode.
 * Article mode uses a fixed title and enables load-more for online public sources; play-mode mode
 * shows the mode icon. The presenter listens on the broadcast event bus for list and mode changes.
 * After a load-more request it also listens on NovelChapterListManager for the result. Every view
 * call goes through currentView, and detachView removes the chapter-list listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelDataCallback;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

public final class PlaylistDialogPresenter extends BasePresenter<ChapterListView> implements NovelDataCallback {
	private DocumentManager player;
	private List<ReadableItem> chapters;
	private String title;
	/**
	 * Set only when the current readable is an ArticleReadable; while it is null, loadMore returns
	 * at once.
	 */
	private NovelItem playlist;

	public PlaylistDialogPresenter() {
		this.player = DocumentManager.getInstance();
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);
	}

	public final void loadChapters() {
		chapters = player.getReadableList();
		currentView().showChapters(chapters);
		if (!CollectionUtils.isEmpty(chapters)) {
			// The list scrolls to two rows above the current item so some earlier chapters stay
			// visible; for example, index 5 scrolls to row 3, and index 1 clamps to row 0.
			int index = player.getCurrentIndex() - 2;
			if (index < 0) {
				index = 0;
			}
			currentView().scrollToPosition(index);
		}
		if (player.getCurrentReadable() instanceof ArticleReadable) {
			currentView().setModeFlagVisible(false);
			title = "播放列表";
			currentView().setTitle(title);
			playlist = ((ArticleReadable) player.getCurrentReadable()).getArticle();
			// 仅在线文章支持加载更多
			if (playlist.getSource() == FileSource.online_public) {
				currentView().enableLoadMore();
			}
		} else {
			currentView().setModeFlagVisible(true);
			refreshPlayMode();
		}
	}

	public final void loadMore() {
		if (playlist == null) {
			return;
		}
		if (playlist.getSource() != FileSource.online_public) {
			return;
		}
		// 网络异常
		if (!NetworkUtils.isNetworkAvailable()) {
			currentView().finishLoading();
			return;
		}
		// The following checks use NovelChapterListManager's static loadChapterList.
		NovelChapterListManager.getInstance();
		// 已加载章节数少于总章节数时才有更多
		List<ChapterInfo> chapterList = NovelChapterListManager.loadChapterList(playlist);
		ServerNovelInfo novelInfo;
		// For example, 20 loaded chapters with a server count of 50 gives true. An empty list, a
		// null ServerNovelInfo, or 50 of 50 gives false.
		boolean hasMore = !CollectionUtils.isEmpty(chapterList)
				&& (novelInfo = DataConverter.toServerNovelInfo(playlist)) != null
				&& chapterList.size() < novelInfo.getChapterCount();
		// 无更多
		if (!hasMore) {
			currentView().showToast("没有更多了");
			currentView().finishLoading();
			return;
		}
		// The listener is added before the request so that the result callbacks can reach this
		// presenter.
		NovelChapterListManager.getInstance().addListener(this);
		NovelChapterListManager.getInstance().requestChapterList(playlist);
	}

	public final void onEventMainThread(EventBaseParam bus) {
		if (bus instanceof ReadableChangedEvent) {
			chapters = player.getReadableList();
			currentView().showChapters(chapters);
		} else if (bus instanceof PlayModeEvent) {
			refreshPlayMode();
			// refreshPlayMode has just stored the new mode name in title, so the toast names the
			// mode that was switched to.
			currentView().showToast("播放模式改为" + title);
		}
	}

	private void refreshPlayMode() {
		PlayMode mode = PlayModeManager.getInstance().getPlayMode();
		title = PlayModeManager.getInstance().getPlayModeName();
		currentView().setTitle(title);
		// Reordering the PlayMode constants changes which icon level each mode shows.
		currentView().setModeLevel(mode.ordinal());
	}

	public final void onChapterSelected(int index) {
		// The index is written only when it differs from the current one; the dialog closes in
		// either case.
		if (player.getCurrentIndex() != index) {
			player.setCurrentIndex(index);
		}
		currentView().dismiss();
	}

	public final void switchPlayMode() {
		// 文章列表下不切换播放模式
		if (player.getCurrentReadable() instanceof ArticleReadable) {
			return;
		}
		PlayModeManager.getInstance().switchToNextMode();
	}

	@Override
	public final void detachView() {
		super.detachView();
		NovelChapterListManager.getInstance().removeListener(this);
	}

	@Override
	public final void onChaptersReady(NovelItem novelItem, List<ChapterInfo> chapterList) {
		// Results for other novels are ignored. The listener is registered only after loadMore has
		// found playlist non-null.
		if (playlist.equals(novelItem)) {
			Logger.info("PlaylistDialogPresenter", "onSuccess() chapterInfoList = " + chapterList);
			currentView().finishLoading();
		}
	}

	@Override
	public final void onChapterUrlReady(NovelItem novelItem, String errorCode, String errorDesc) {
		if (playlist.equals(novelItem)) {
			Logger.info("PlaylistDialogPresenter", "onError() errorCode = " + errorCode + ", errorDetail = " + errorDesc);
			currentView().showToast("获取章节列表失败");
			currentView().finishLoading();
		}
	}

	private ChapterListView currentView() {
		// A new no-op view is returned whenever no view is attached.
		return view != null ? view : new EmptyChapterListView();
	}
}
