/*
 * Builds the share panel: a grid of share targets, plus a small loading view that takes the grid's
 * place while work runs. A tapped grid position is turned into a share. The constructor fills the
 * grid in one of two ways, depending on third-party login state. If not logged in, it uses a fixed
 * list of five targets and registers platform adapters and content handlers. If logged in, it uses
 * items loaded at runtime. Callers supply content, article info and a callback through the public
 * setters, and taps do nothing until setShareContent installs the click listener. startShare picks
 * a path from the article state: image share, upload first, share an already uploaded article, or
 * share the plain content; each path that shares directly ends by calling the callback and
 * ShareManager.onShareFinished.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.base.share.AdapterRegistry;
import com.iflytek.readassistant.base.share.ShareConstants;
import com.iflytek.readassistant.base.share.ShareHandlerList;
import com.iflytek.readassistant.base.share.ShareManager;
import com.iflytek.readassistant.base.share.ShareThumbnailHolder;
import com.iflytek.readassistant.base.share.adapter.ShareAdapter;
import com.iflytek.readassistant.base.share.handler.ShareFileHandler;
import com.iflytek.readassistant.base.share.handler.ShareImageHandler;
import com.iflytek.readassistant.base.share.handler.ShareLinkHandler;
import com.iflytek.readassistant.base.share.handler.ShareVideoHandler;
import com.iflytek.readassistant.base.share.handler.ShareWebHandler;
import com.iflytek.readassistant.base.share.helper.QqHelper;
import com.iflytek.readassistant.base.share.helper.ShareItemLoader;
import com.iflytek.readassistant.base.share.helper.WechatHelper;
import com.iflytek.readassistant.base.share.helper.WeiboHelper;
import com.iflytek.readassistant.base.share.model.ShareContent;
import com.iflytek.readassistant.base.share.model.ShareItem;
import com.iflytek.readassistant.base.share.model.WebShareContent;
import com.iflytek.readassistant.base.share.platform.QqShareAdapter;
import com.iflytek.readassistant.base.share.platform.WechatShareAdapter;
import com.iflytek.readassistant.base.share.platform.WeiboShareAdapter;
import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.business.report.ArticleShareReporter;
import com.iflytek.readassistant.business.share.ShareType;
import com.iflytek.readassistant.business.share.ShareUploader;
import com.iflytek.readassistant.business.share.model.ShareArticleInfo;
import com.iflytek.readassistant.business.statistics.ArticleStatistics;
import com.iflytek.readassistant.business.user.BindPhoneDialog;
import com.iflytek.readassistant.business.user.UserManager;
import com.iflytek.readassistant.dependency.data.model.ArticleSource;
import com.iflytek.readassistant.dependency.data.model.DocumentInfo;
import com.iflytek.readassistant.dependency.data.model.SourceInfo;
import com.iflytek.readassistant.dependency.data.util.ArticleSourceUtils;
import com.iflytek.readassistant.dependency.statisitics.EventParams;
import com.iflytek.readassistant.dependency.statisitics.StatisticsHelper;
import com.iflytek.readassistant.ui.login.LoginStateManager;
import com.iflytek.readassistant.ui.login.LoginType;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.thread.ThreadHelper;
import com.iflytek.ys.core.util.BitmapUtils;
import com.iflytek.ys.core.util.ListUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享页
 * 
 */
public class ShareView extends LinearLayout {

	/**
	 * 分享项列表
	 */
	List<ShareItem> shareItems = new ArrayList<ShareItem>();

	/**
	 * 要分享的内容
	 */
	ShareContent shareContent;

	/**
	 * 分享项处理器注册表
	 */
	private ShareHandlerList shareHandlers = new ShareHandlerList();

	/**
	 * 分享项适配器
	 */
	AdapterRegistry adapterRegistry = new AdapterRegistry();

	/**
	 * 分享文章信息
	 */
	ShareArticleInfo shareArticleInfo;

	/**
	 * 分享回调
	 */
	ShareCallback shareCallback;

	/**
	 * 文章分享上传器
	 */
	ShareUploader shareUploader;

	/**
	 * Shown instead of the grid while loading; setLoading always keeps exactly one of the two
	 * visible.
	 */
	private SmallLoadingView loadingView;
	private GridView gridView;
	/**
	 * Grid positions are used as direct indexes into shareItems by startShare and shareWebPage, so
	 * this adapter must list the items in shareItems order.
	 */
	private ShareGridAdapter shareAdapter;

	/**
	 * 是否启用分享
	 */
	boolean shareEnabled = true;

	public ShareView(Context context) {
		this(context, null);
	}

	public ShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflates into this view itself, so the findViewById calls below find the grid and
		// loading view as children.
		LayoutInflater.from(getContext()).inflate(R.layout.ra_view_share, this);

		gridView = findViewById(R.id.fl_share_grid_view);
		loadingView = findViewById(R.id.fl_share_loading_view);
		loadingView.setLoadingText("正在加载");
		loadingView.applyIconSkin();
		loadingView.applyTextSkin();
		loadingView.applyBackgroundSkin();

		// Starts with the grid visible and the spinner hidden.
		setLoading(false);

		// The order of these five items fixes grid positions 0 to 4. isAppInstalled,
		// showNotInstalledToast, reportSharePlatform and the upload platform code all hard-code
		// that order: 0 and 1 share one package, 2 has its own, and 3 and 4 share a third.
		List<ShareItem> recommendShareItems = new ArrayList<ShareItem>();

		ShareItem item = new ShareItem();
		item.setName(getContext().getResources().getString(R.string.wx_app_name));
		item.setDescription(getContext().getResources().getString(R.string.wx_share_to_timeline));
		item.setId("timeline");
		item.setPackageName("com.tencent.mm");
		item.setMimeType("text/plain");
		item.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
		recommendShareItems.add(item);
		
		item = new ShareItem();
		item.setName(getContext().getResources().getString(R.string.wx_app_name));
		item.setDescription(getContext().getResources().getString(R.string.wx_share_to_friend));
		item.setId("friend");
		item.setPackageName("com.tencent.mm");
		item.setMimeType("text/plain");
		item.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
		recommendShareItems.add(item);
		
		item = new ShareItem();
		item.setName(getContext().getResources().getString(R.string.share_to_weibo));
		item.setDescription(getContext().getResources().getString(R.string.share_to_weibo));
		item.setId("weibo");
		item.setPackageName("com.sina.weibo");
		item.setMimeType("text/plain");
		item.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
		recommendShareItems.add(item);
		
		item = new ShareItem();
		item.setName(getContext().getResources().getString(R.string.share_to_qq_friend));
		item.setDescription(getContext().getResources().getString(R.string.share_to_qq_friend));
		// Same id as the item at position 1; only the package name tells them apart, which matches
		// the package:id keys registered in initShareItems.
		item.setId("friend");
		item.setPackageName("com.tencent.mobileqq");
		item.setMimeType("text/plain");
		item.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
		recommendShareItems.add(item);
		
		item = new ShareItem();
		item.setName(getContext().getResources().getString(R.string.share_to_qq_friend));
		item.setDescription(getContext().getResources().getString(R.string.share_to_qzone));
		item.setId("qzone");
		item.setPackageName("com.tencent.mobileqq");
		item.setMimeType("text/plain");
		item.setIcon(getContext().getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
		recommendShareItems.add(item);
		
		// Adapter and handler registration happens only inside initShareItems, so only this
		// not-logged-in branch runs it. The logged-in branch adds only the loaded items, and adds
		// none when the loader returns an empty list.
		if (!LoginStateManager.getInstance().isLoggedIn(LoginType.THIRD_LOGIN)) {// 未登录
			initShareItems(recommendShareItems);
		} else {// 已登录，加载动态分享项
			List<ShareItem> dynamicShareItems = ShareItemLoader.loadItems(
					getContext(), "text/plain");
			if (!ListUtils.isEmpty(dynamicShareItems)) {
				shareItems.addAll(dynamicShareItems);
			}
		}

		shareAdapter = new ShareGridAdapter();
		shareAdapter.setItems(shareItems);
		gridView.setAdapter(shareAdapter);
	}

	/**
	 * Maps each package:id key to an adapter class, adds five content handlers, then appends the
	 * given items to shareItems in their list order.
	 */
	private void initShareItems(List<ShareItem> recommendShareItems) {
		// 注册微信分享
		adapterRegistry.register("com.tencent.mm:friend",
				WechatShareAdapter.class);
		adapterRegistry.register("com.tencent.mm:timeline",
				WechatShareAdapter.class);
		adapterRegistry.register("com.sina.weibo:weibo",
				WeiboShareAdapter.class);
		// 注册qq分享
		adapterRegistry.register("com.tencent.mobileqq:friend",
				QqShareAdapter.class);
		adapterRegistry.register("com.tencent.mobileqq:qzone",
				QqShareAdapter.class);

		shareHandlers.add(new ShareLinkHandler());
		shareHandlers.add(new ShareImageHandler());
		shareHandlers.add(new ShareVideoHandler());
		shareHandlers.add(new ShareFileHandler());
		shareHandlers.add(new ShareWebHandler());

		for (ShareItem shareItem : recommendShareItems) {
			shareItems.add(shareItem);
		}
	}

	/**
	 * The click listener is installed here rather than in the constructor, so grid taps are
	 * ignored until content is provided. Calling this again replaces the listener with a new one
	 * bound to this view.
	 */
	public final void setShareContent(ShareContent content) {
		this.shareContent = content;
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * Returns false and opens the bind-phone dialog only when three things hold: the article came
	 * from user editing, a current user exists, and that user's phone is empty. Every other case,
	 * including no article info or no user, returns true. The cast below requires the view's
	 * context to be an Activity.
	 */
	final boolean ensurePhoneBound() {
		// 手机未绑定不让分享
		if (shareArticleInfo != null
				&& shareArticleInfo.getSource() == ArticleSource.user_edit) {
			UserInfo user = UserManager.getInstance().getUser();
			if (user != null && TextUtils.isEmpty(user.getPhone())) {

				// bind_phone_hint is used as a format string, and its placeholder receives the app
				// name.
				String bindPhoneMsg = String
						.format(getResources().getString(
								R.string.bind_phone_hint), getResources()
								.getString(R.string.readassistant_app));
				BindPhoneDialog.show((Activity) getContext(), bindPhoneMsg);
				return false;
			}
		}
		return true;
	}

	/**
	 * 将前景图居中绘制到按前景图尺寸缩放后的背景图上
	 */
	static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
		// Returns null when either bitmap is null. Otherwise the background is copied and scaled
		// to the foreground's size, and the foreground is drawn centred on it.
		Bitmap result;
		if (background != null && foreground != null) {
			// Drawing into a fresh bitmap of the same size and config leaves the caller's
			// background untouched.
			Bitmap copy = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
			new Canvas(copy).drawBitmap(background, 0.0F, 0.0F, new Paint());
			Matrix matrix = new Matrix();
			// Scale factors are foreground size over background size. For example, a 200x100
			// background and a 50x50 foreground give factors 0.25 and 0.5, so the scaled result is
			// 50x50.
			matrix.postScale((float) foreground.getWidth() / copy.getWidth(),
					(float) foreground.getHeight() / copy.getHeight());
			result = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(result, new Matrix(), null);
			// Offsets use integer division before widening to float; with the result already at
			// the foreground's size they come out as 0, e.g. (50 - 50) / 2 = 0.
			canvas.drawBitmap(foreground, (result.getWidth() - foreground.getWidth()) / 2,
					(result.getHeight() - foreground.getHeight()) / 2, null);
		} else {
			Logger.debug("ShareView", "mergeBitmap() | bitmap is null");
			result = null;
		}
		return result;
	}

	/**
	 * Positions 0 to 4 are reported as their own digit; any other position, negative ones
	 * included, reports "0", the same as position 0.
	 */
	static void reportSharePlatform(int position) {
		String platform = "0";
		if (position == 0) {
			platform = "0";
		} else if (1 == position) {
			platform = "1";
		} else if (2 == position) {
			platform = "2";
		} else if (3 == position) {
			platform = "3";
		} else if (4 == position) {
			platform = "4";
		}
		StatisticsHelper.onEvent("FT09001",
				EventParams.create().put("d_share_platform", platform));
	}

	void postShareImage(Bitmap bitmap, int position) {
		if (bitmap != null) {
			// A null bitmap is dropped silently. Otherwise the share runs later on the main
			// thread, so callers may be on a background thread.
			ThreadHelper.getMainHandler().post(new ShareImageTask(this, bitmap, position));
		}
	}

	/**
	 * An empty URL only logs, with no share, no callback and no onShareFinished. Otherwise both
	 * the thumbnail and the caller's bitmap are recycled here, so the caller must not draw or
	 * reuse that bitmap afterwards.
	 */
	void shareWebPage(String title, String description, Bitmap bitmap, String shareUrl, int position) {
		if (StringUtils.isEmpty(shareUrl)) {
			Logger.debug("ShareView", "shareWebPage()| shareUrl is null");
		} else {
			// The holder is cleared before the new thumbnail is stored, and the store happens
			// before either bitmap is recycled.
			ShareThumbnailHolder.clear();
			Bitmap thumbnail = BitmapUtils.createThumbnail(bitmap);
			ShareThumbnailHolder.set(thumbnail);
			thumbnail.recycle();
			bitmap.recycle();
			// An empty title falls back to the app name, and an empty description falls back to
			// ShareConstants.DEFAULT_DESCRIPTION.
			String shareTitle = StringUtils.isEmpty(title)
					? getContext().getResources().getString(R.string.readassistant_app) : title;
			String shareDescription = StringUtils.isEmpty(description)
					? ShareConstants.DEFAULT_DESCRIPTION : description;
			WebShareContent content = new WebShareContent();
			content.setTitle(shareTitle);
			content.setUrl(shareUrl);
			content.setUseLocalImage(false);
			content.setDescription(shareDescription);
			// Throws IndexOutOfBoundsException if position is outside shareItems.
			ShareItem item = shareItems.get(position);
			// If no adapter matches the item, nothing is sent, but the callback and
			// onShareFinished below still run.
			ShareAdapter adapter = adapterRegistry.getAdapter(item);
			if (adapter != null) {
				if (Logger.isDebugEnabled()) {
					Logger.debug("ShareView", "shareWebPage(), adapter id = '" + adapter.getId() + "'");
				}
				adapter.share(getContext(), content, item);
			}
			if (shareCallback != null) {
				shareCallback.onShared();
			}
			ShareManager.getInstance().onShareFinished();
		}
	}

	/**
	 * Positions 0 and 1 check one helper, 2 checks a second using the context, 3 and 4 check a
	 * third; any other position reports not installed.
	 */
	boolean isAppInstalled(int position) {
		return position == 0 ? WechatHelper.isInstalled()
				: 1 == position ? WechatHelper.isInstalled()
				: 2 == position ? WeiboHelper.isInstalled(getContext())
				: 3 != position && 4 != position ? false : QqHelper.isInstalled(getContext());
	}

	/**
	 * Uses the same position grouping as isAppInstalled; positions outside 0 to 4 get the generic
	 * message.
	 */
	void showNotInstalledToast(int position) {
		showToast(position != 0 && 1 != position
				? 2 == position ? "未安装微博"
				: 3 != position && 4 != position ? "未安装该应用" : "未安装QQ"
				: "未安装微信");
	}

	void startShare(int position) {
		// The image share type is checked first, so an image article never takes the upload path,
		// even if it is not yet uploaded.
		if (shareArticleInfo != null && ShareType.image == shareArticleInfo.getShareType()) {
			String imageUrl = shareArticleInfo.getImageUrl();
			if (StringUtils.isEmpty(imageUrl)) {
				showToast("图片地址为空");
			} else {
				// The image is loaded only through the permission request, whose callback receives
				// the URL and the tapped position.
				PermissionHelper.request(getContext(), new ShareImageLoadCallback(this, imageUrl, position));
			}
		} else if (shareArticleInfo != null && !shareArticleInfo.isUploaded()) {
			// If the phone check fails, the dialog is shown and nothing else happens: no spinner,
			// no upload, no statistics.
			if (ensurePhoneBound()) {
				// Switches to the spinner. Within this method only the null branch below switches
				// back, so on the upload path the grid stays hidden until setLoading(false) is
				// called elsewhere.
				setLoading(true);
				ShareArticleInfo articleInfo = shareArticleInfo;
				if (articleInfo == null) {
					Logger.debug("ShareView", "uploadShareArticle() | shareArticleInfo is null");
					setLoading(false);
					showToast("分享失败");
				} else {
					Logger.debug("ShareView",
							"uploadShareArticle() | shareArticleInfo title= " + articleInfo.getTitle() + " , speakerId = "
							+ articleInfo.getSpeakerId() + " , rate = " + articleInfo.getRate());
					Logger.debug("ShareView",
							"uploadShareArticle() | shareArticleInfo content= " + articleInfo.getContent());
					// "1" marks a plain article, "2" an audio one.
					String articleType = "1";
					if (articleInfo.isAudio()) {
						articleType = "2";
					}
					shareUploader = new ShareUploader();
					shareUploader.setListener(new ShareUploadListener(this, position, articleInfo));
					ShareUploader uploader = shareUploader;
					// 分享平台编号从1开始
					String platform;
					// The code sent is position plus one for positions 0 to 4, e.g. position 2
					// sends "3"; any other position falls back to "1", the same as position 0.
					if (position != 0) {
						if (1 == position) {
							platform = "2";
						} else if (2 == position) {
							platform = "3";
						} else if (3 == position) {
							platform = "4";
						} else if (4 == position) {
							platform = "5";
						} else {
							platform = "1";
						}
					} else {
						platform = "1";
					}
					uploader.upload(articleInfo, articleType, platform);
				}
				// Statistics are reported right after the upload starts, without waiting for its
				// result.
				if (shareArticleInfo != null) {
					DocumentInfo documentInfo = new DocumentInfo();
					documentInfo.setId(shareArticleInfo.getArticleId());
					documentInfo.setTitle(shareArticleInfo.getTitle());
					SourceInfo sourceInfo = new SourceInfo();
					sourceInfo.setName(shareArticleInfo.getSourceName());
					documentInfo.setSourceInfo(sourceInfo);
					documentInfo.setSourceUrl(shareArticleInfo.getSourceUrl());
					ArticleStatistics.report("FT11002", documentInfo, shareArticleInfo.getSource());
					// Reported URL rule: a subscribe source sends the source URL, or
					// documentInfo.getUrl() when that is empty. A url_parse source sends the
					// source URL. Every other source sends null.
					String url = null;
					ArticleSource source = shareArticleInfo.getSource();
					if (ArticleSourceUtils.isSubscribeSource(source)) {
						url = documentInfo.getSourceUrl();
						if (TextUtils.isEmpty(url)) {
							url = documentInfo.getUrl();
						}
					} else if (source == ArticleSource.url_parse) {
						url = documentInfo.getSourceUrl();
					}
					ArticleShareReporter.getInstance();
					ArticleShareReporter.reportShare(shareArticleInfo.getArticleId(),
							ArticleSourceUtils.toReportType(source), url);
				}
			}
		} else if (shareArticleInfo != null) {
			// An already uploaded article is shared as a web page from its share URL. It uses the
			// same title and description fallbacks as shareWebPage, with the app logo as
			// thumbnail.
			String title = StringUtils.isEmpty(shareArticleInfo.getShareTitle())
					? getContext().getResources().getString(R.string.readassistant_app) : shareArticleInfo.getShareTitle();
			String description = StringUtils.isEmpty(shareArticleInfo.getShareDescription())
					? ShareConstants.DEFAULT_DESCRIPTION : shareArticleInfo.getShareDescription();
			String shareUrl = shareArticleInfo.getShareUrl();
			// An empty share URL only logs; no share, callback or onShareFinished follows.
			if (StringUtils.isEmpty(shareUrl)) {
				Logger.debug("ShareView", "shareBegin() | shareUrl is null");
			} else {
				WebShareContent content = new WebShareContent();
				content.setTitle(title);
				content.setUrl(shareUrl);
				content.setUseLocalImage(false).validate();
				content.setDescription(description);
				// The logo bitmap is decoded fresh for each share and recycled once its thumbnail
				// has been stored in the holder.
				ShareThumbnailHolder.clear();
				Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ra_ic_app_logo_for_share);
				Bitmap thumbnail = BitmapUtils.createThumbnail(logo);
				ShareThumbnailHolder.set(thumbnail);
				thumbnail.recycle();
				logo.recycle();
				ShareItem item = shareItems.get(position);
				ShareAdapter adapter = adapterRegistry.getAdapter(item);
				if (adapter != null) {
					if (Logger.isDebugEnabled()) {
						Logger.debug("ShareView", "onItemClick(), adapter id = '" + adapter.getId() + "'");
					}
					adapter.share(getContext(), content, item);
				}
				if (shareCallback != null) {
					shareCallback.onShared();
				}
				ShareManager.getInstance().onShareFinished();
			}
		} else {
			// With no article info, the content given to setShareContent is shared as-is, with the
			// app logo as thumbnail.
			ShareThumbnailHolder.clear();
			Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ra_ic_app_logo_for_share);
			Bitmap thumbnail = BitmapUtils.createThumbnail(logo);
			ShareThumbnailHolder.set(thumbnail);
			thumbnail.recycle();
			logo.recycle();
			ShareItem item = shareItems.get(position);
			ShareAdapter adapter = adapterRegistry.getAdapter(item);
			if (adapter != null) {
				if (Logger.isDebugEnabled()) {
					Logger.debug("ShareView", "onItemClick(), adapter id = '" + adapter.getId() + "'");
				}
				adapter.share(getContext(), shareContent, item);
			}
			if (shareCallback != null) {
				shareCallback.onShared();
			}
			ShareManager.getInstance().onShareFinished();
		}
	}

	void showToast(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing if either view is missing; otherwise the grid and the spinner get opposite
	 * visibility.
	 */
	void setLoading(boolean isLoading) {
		if (loadingView == null || gridView == null) {
			return;
		}

		gridView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	/**
	 * startShare reads this at tap time, so setting it after setShareContent still affects later
	 * taps.
	 */
	public final void setShareArticleInfo(ShareArticleInfo articleInfo) {
		this.shareArticleInfo = articleInfo;
	}

	public final void setShareCallback(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}

	/**
	 * Only clears shareEnabled; no public method here sets it back to true.
	 */
	public final void disableShare() {
		this.shareEnabled = false;
	}
}
