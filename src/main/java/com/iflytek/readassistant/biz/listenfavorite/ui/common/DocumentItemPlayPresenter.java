/*
 * Drives playback and opening of document list items, and tells its view when the play state
 * changes. Play requests go through the shared DocumentManager, which either toggles the current
 * document or starts a new list built by DocumentUtil.parseFrom. Item clicks store that same list
 * in ReadableListManager, then either open the browser at once or first fetch the article content
 * through ListenFolderItemContentRequest, whose reply FolderContentCallback handles. The
 * constructor registers on the broadcast event bus and destroy unregisters; while registered,
 * every reading event leads to a view refresh.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemContentRequest;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentParseResult;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.event.FallbackHotExpressProvider;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.Collection;
import java.util.List;

public final class DocumentItemPlayPresenter extends BasePresenter<DocumentItemPlayView> {

	/**
	 * Application context, used for toasts, string lookup and browser navigation, both here and by
	 * FolderContentCallback.
	 */
	Context context = ReadAssistantApp.getAppContext();

	private DocumentManager documentPlayer = DocumentManager.getInstance();

	/**
	 * Holds the latest content request; each fetch in handleItemClick replaces it with a new one.
	 */
	private ListenFolderItemContentRequest syncLoader;

	public DocumentItemPlayPresenter() {
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);
	}

	public final int getItemPlayState(DocumentItem item) {
		// Returns 1 when the item's origin id is the one being read and the reader is playing, 2
		// when it is the current one but not playing, and 3 otherwise; for example, a paused
		// current item gives 2.
		return DocumentUtil.isCurrentUrl(item.getOriginId()) ? documentPlayer.isPlaying() ? 1 : 2 : 3;
	}

	/**
	 * Uses the same 1/2/3 codes as getItemPlayState, but matches the folder item against the
	 * article of the current readable. A null item, no current readable, or a readable that is not
	 * an ArticleReadable all give 3.
	 */
	public final int getFolderPlayState(NovelItem item) {
		boolean isFolderPlaying = false;
		if (item == null) {
			isFolderPlaying = false;
		} else {
			ReadableItem i = DocumentManager.getInstance().getCurrentReadable();
			if (i == null) {
				isFolderPlaying = false;
			} else if (!(i instanceof ArticleReadable)) {
				isFolderPlaying = false;
			} else {
				isFolderPlaying = item.equals(((ArticleReadable) i).getArticle());
			}
		}
		return isFolderPlaying ? (documentPlayer.isPlaying() ? 1 : 2) : 3;
	}

	public final void handlePlayItem(List<DocumentItem> items, DocumentItem item) {
		DocumentManager dp = DocumentManager.getInstance();
		// Tapping the item already loaded only toggles play and pause, without any network check.
		if (DocumentUtil.isCurrentUrl(item.getOriginId())) {
			dp.playOrPause();
		} else if (!NetworkUtils.isNetworkAvailable() && !OfflineResourceHelper.isCurrentDownloaded()) {
			ToastUtils.show(context, "网络未连接");
		} else {
			DocumentParseResult result = DocumentUtil.parseFrom(items, item);
			if (result != null && !CollectionUtils.isEmpty((Collection) result.documents)) {
				DocumentManager player = DocumentManager.getInstance();
				if (item != null && DocumentUtil.isCurrentUrl(item.getOriginId())) {
					player.playOrPause();
				} else {
					// Plays the whole parsed list as article documents, starting at the selected
					// index.
					player.play(result.documents, result.selectedIndex, DocumentType.ARTICLE_DOC);
				}
			} else {
				Logger.d("DocumentItemPlayPresenter", "handlePlayItem()| item is null");
				if (view != null) {
					view.showToast("获取播报内容失败");
				}
			}
		}
	}

	public final void handleItemClick(List<DocumentItem> items, DocumentItem item) {
		DocumentParseResult result = DocumentUtil.parseFrom(items, item);
		ReadableListManager manager = ReadableListManager.getInstance();
		// When parsing yields nothing, the readable list is reset to null with index -1, so a list
		// left from an earlier click is not kept.
		if (result == null || CollectionUtils.isEmpty((Collection) result.documents)) {
			manager.setReadableList((List) null);
			manager.setIndex(-1);
		} else {
			manager.setReadableList(result.documents);
			manager.setIndex(result.selectedIndex);
		}

		// Items without either server id are opened straight from local data.
		if (TextUtils.isEmpty(item.getServerId()) && TextUtils.isEmpty(item.getExtraServerId())) {
			Logger.d("DocumentItemPlayPresenter", "handleItemClick() no serverId or extraServerId, go on");
			AndroidUtil.gotoBrowser(context, BrowserData.fromDocumentItem(item,
					FlagType.FLAG_SHOW_WITH_ACTION));
		} else {
			RouteSource routeSource = item.getSource();
			boolean hasContent = !StringUtils.isEmpty((CharSequence) MetaDataUtils.resolveContent(item));
			boolean hasContentUrl = !StringUtils.isEmpty(
					(CharSequence) ArticleDetailConverter.getDetailUrlOrFallback(item.getMetaData()));
			// the source decides whether the stored content or the detail url has to be present
			boolean hasBrowserContent = ContentTypeUtils.needsContent(routeSource) ? hasContent : hasContentUrl;
			if (hasBrowserContent) {
				Logger.d("DocumentItemPlayPresenter", "handleItemClick() have serverId and contentUrl, " +
						"go on");
				AndroidUtil.gotoBrowser(context, BrowserData.fromDocumentItem(item,
						FlagType.FLAG_SHOW_WITH_ACTION));
			} else if (!NetworkUtils.isNetworkAvailable()) {
				Logger.d("DocumentItemPlayPresenter", "handleItemClick() not network");
				showToast("网络未连接");
			} else {
				String serverId = item.getServerId();
				// The server id is preferred; the extra server id is used only when the server id
				// is empty.
				String id = TextUtils.isEmpty(serverId) ? item.getExtraServerId() : serverId;
				Logger.d("DocumentItemPlayPresenter", "handleItemClick() have serverId, but don't have contentUrl, " +
						"request content now");
				// The loading state is shown before the request is sent, and FolderContentCallback
				// hides it on each outcome.
				showProgress(context.getString(R.string.requesting_sync_article_content));
				syncLoader = new ListenFolderItemContentRequest();
				syncLoader.setListener(new FolderContentCallback(this, item));
				syncLoader.sendRequest(id);
			}
		}
	}

	/** Shows the waiting state while an item's content is requested. */
	final void showProgress(String msg) {
		if (view != null) {
			view.showLoading(msg);
		}
	}

	/**
	 * Called by FolderContentCallback on success, on an empty reply and on error alike.
	 */
	final void hideProgress() {
		if (view != null) {
			view.hideLoading();
		}
	}

	/**
	 * Redeclared in this package so FolderContentCallback can call it, since protected members are
	 * visible within their own package.
	 */
	@Override
	protected final void showToast(String msg) {
		super.showToast(msg);
	}

	@Override
	public final void destroy() {
		// Must be called when the presenter is no longer used; otherwise it stays registered and
		// keeps receiving events.
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.BROADCAST);
	}

	/**
	 * Begin, pause, resume, finish and progress events, plus FallbackHotExpressProvider events,
	 * all lead to the same refresh; other events are only logged.
	 */
	public final void onEventMainThread(EventBaseParam paramEventBase) {
		Logger.d("DocumentItemPlayPresenter", "onEventMainThread()| event= " + paramEventBase);
		if (paramEventBase instanceof ReadBeginEvent) {
			refreshPlayView();
		} else if (paramEventBase instanceof ReadPauseEvent) {
			refreshPlayView();
		} else if (paramEventBase instanceof ReadResumeEvent) {
			refreshPlayView();
		} else if (paramEventBase instanceof ReadFinishEvent) {
			refreshPlayView();
		} else if (paramEventBase instanceof ReadProgressUpdateEvent) {
			refreshPlayView();
		} else if (paramEventBase instanceof FallbackHotExpressProvider) {
			refreshPlayView();
		}
	}

	private void refreshPlayView() {
		// Skips the refresh while no view is attached.
		if (view != null) {
			view.refreshView();
		}
	}
}
