/*
 * Exposes native helpers to page JavaScript through a WebView bridge. The getters return small
 * JSON strings with session, version, skin and font values, and the actions parse a JSON argument
 * to open a browser page, start login, share a picture or save a file. The session getters and the
 * login, browser, share and save actions first check BrowserActivity.isForeignPage(mContext), and
 * return null or do nothing when it is true. UI work is posted to the main handler. Login results
 * come back through TokenLoginCallback into injectWebViewClientOptionDone, which calls the page's
 * onClientOptionDone function. The string stored by setPageData is handed back unchanged by
 * getPageData.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.font.FontSettings;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.json.JsonParamUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 集合多个公用的js defined接口
 */
public class CommonUtilsJsInterface extends WebJsInterfaceBase {
	private static final String TAG = "CommonUtilsJsInterface";

	public CommonUtilsJsInterface(Context context, WebView webView) {
		super(context, webView);
	}

	/**
	 * 设置页面json格式数据
	 */
	private String mPageData;
	/**
	 * 返回值key
	 */
	private static final String DATA = "data";// 数据
	private static final String SID = "sid";// sid
	private static final String USER_ID = "userId";// userid
	private static final String NICK_NAME = "nickName";// 用户昵称
	private static final String USER_NAME = "userName";// 用户姓名
	private static final String SIGNATURE = "signature";// 用户签名
	private static final String USER_PIC = "userPic";// 用户头像
	private static final String VERSION = "version";// app版本号
	public static final String CURRENT_SKIN_MODE = "currentSkinMode";// 皮肤，"day"
																		// /
																		// "night"
	public static final String CURRENT_FONT_SIZE = "currentFontSize";// 字号
	private static final String TYPE = "type"; // 操作类型，loginSuccess，
	private static final String TYPE_LOGIN_SUCCESS = "loginSuccess"; // 操作类型，loginSuccess
	private static final String TOKEN = "token"; // token
	/**
	 * 传入参数key
	 */
	private static final String URL = "url";// 页面url
	private static final String TITLE = "title";// 页面标题
	private static final String CAN_PLAY = "canPlay";// 是否可以直接播放
	private static final String CAN_ADD = "canAdd";// 是否可以加入朗读
	private static final String CAN_SHARE = "canShare";// 是否可以显示分享
	private static final String CAN_SHOW_MORE = "canShowMore";// 是否显示更多按钮
	private static final String NEED_LOGIN = "needLogin";// 是否登录
	private static final String REFRESH_CURRENT_PAGE_AFTER_LOGIN = "refreshCurrentPageAfterLogin";// 登录成功后，是否刷新详情页面
	private static final String PAGE_DATA = "pageData";// 用户自定义数据
	private static final String IMAGE_URL = "imageUrl";// 图片url
	private static final String FILE_URL = "fileUrl";// 文件url

	private static final String FILE_TYPE = "fileType";// 文件类型
	private static final String FILE_TYPE_IMAGE = "image";// 图片文件类型

	// 设置页面数据
	public CommonUtilsJsInterface setPageData(String pageData) {
		// Returns this so the call can be chained onto construction. The string is stored as given
		// and later returned verbatim by getPageData.
		this.mPageData = pageData;
		return this;
	}


	/**
	 * 获取用户id
	 */
	@JavascriptInterface
	public String getUserId() {
		// A foreign page gets null instead of a JSON object, so page code must cope with a null
		// return.
		if (BrowserActivity.isForeignPage(mContext)) {
			return null;
		}
		// info can be null when no user is known; userId then stays null and is passed to put as
		// is.
		UserInfo info = UserSessionProvider.getInstance().getUserInfo();
		String userId = null;
		if (info != null) {
			userId = info.getUserId();
		}
		return JsonBuilder.create().put(USER_ID, userId)
				.toJsonString();
	}

	/**
	 * 获取WebView的初始化数据
	 */
	@JavascriptInterface
	public String getPageData(){
		// Returns exactly the string given to setPageData, without any JSON wrapping, or null if
		// setPageData was never called.
		return mPageData;
	}

	/**
	 * 关闭页面接口，空实现
	 */
	@JavascriptInterface
	public void closePage(){

	}


	/**
	 * 获取用户信息
	 */
	@JavascriptInterface
	public String getUserInfo() {
		if (BrowserActivity.isForeignPage(mContext)) {
			return null;
		}
		String userId = null;
		String sid = null;
		String userName = null;
		String nickName = null;
		String userPic = null;
		String signature = null;
		// All six fields start as null, so the same six keys are passed to the builder whether or
		// not a user is known.
		UserInfo info = UserSessionProvider.getInstance().getUserInfo();
		if (info != null) {
			userId = info.getUserId();
			sid = info.getSid();
			userName = info.getUserName();
			nickName = info.getNickName();
			userPic = info.getUserPic();
			signature = info.getSignature();
		} 
		return JsonBuilder.create().put(USER_ID, userId).put(SID, sid)
				.put(USER_NAME, userName).put(NICK_NAME, nickName)
				.put(USER_PIC, userPic).put(SIGNATURE, signature)
				.toJsonString();
	}

	/**
	 * 获取app版本号
	 */
	@JavascriptInterface
	public String getVersion() {
		// The version name is wrapped under the version key. No foreign-page check is made for
		// this getter.
		String version = NetworkUtils.getVersionName();
		return JsonBuilder.create().put(VERSION, version).toJsonString();
	}

	/**
	 * 获取当前皮肤模式
	 */
	@JavascriptInterface
	public String getCurrentSkinMode() {
		// Uses the application context, so the answer does not depend on the hosting activity.
		// Gives "day" when isDayMode is true and "night" otherwise.
		String skinMode = NightModeManager.getInstance(
				ReadAssistantApp.getAppContext()).isDayMode() ? "day" : "night";
		return JsonBuilder.create().put(CURRENT_SKIN_MODE, skinMode)
				.toJsonString();
	}

	/**
	 * 获取字体大小
	 */
	@JavascriptInterface
	public String getCurrentFontSize() {
		// The font mode string is passed through unchanged under currentFontSize.
		String fontSize = FontSettings.getInstance().getFontMode();
		return JsonBuilder.create().put(CURRENT_FONT_SIZE, fontSize)
				.toJsonString();
	}

	/**
	 * 启动独立的页面浏览器
	 * @param jsonString json格式参数
	 */
	@JavascriptInterface
	public void startBrowser(String jsonString) {
		// Nothing is opened for a foreign page, and no error is reported back to the page.
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		// 1. 读取传入json格式的参数
		String url = JsonParamUtils.getString(jsonString, URL);
		String title = JsonParamUtils.getString(jsonString, TITLE);
		// Missing display flags default to false (hidden), while needLogin and
		// refreshCurrentPageAfterLogin default to true. A bare {"url":...} argument therefore
		// opens a page with no play, add, share or more buttons, and only after a login check.
		boolean canPlay = JsonParamUtils.getBoolean(jsonString, CAN_PLAY, false);
		boolean canAdd = JsonParamUtils.getBoolean(jsonString, CAN_ADD, false);
		boolean canShare = JsonParamUtils.getBoolean(jsonString, CAN_SHARE, false);
		boolean canShowMore = JsonParamUtils.getBoolean(jsonString,
				CAN_SHOW_MORE, false);
		boolean needLogin = JsonParamUtils
				.getBoolean(jsonString, NEED_LOGIN, true);
		boolean refreshCurrentPageAfterLogin = JsonParamUtils.getBoolean(
				jsonString, REFRESH_CURRENT_PAGE_AFTER_LOGIN, true);
		String pageData = JsonParamUtils.getString(jsonString, PAGE_DATA);

		// Each boolean maps to FLAG_SHOW_WITH_ACTION when true and FLAG_NOT_SHOW when false. For
		// example, canShare true with canPlay false gives a share button but no play button.
		FlagType playFlag = canPlay ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW;
		FlagType addToDocFlag = canAdd ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW;
		FlagType shareFlag = canShare ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW;
		// The browser data built below is opened directly when needLogin is false. Otherwise it
		// goes, together with the refresh flag, into a ReloadCallback passed to
		// LoginHelper.checkLoginWithCallback.
		FlagType moreFlag = canShowMore ? FlagType.FLAG_SHOW_WITH_ACTION : FlagType.FLAG_NOT_SHOW;

		// 2. 构造浏览器参数
		BrowserData browserData = BrowserData.create()
				.setTitle(title)
				.setUrl(url)
				.setShareFlag(shareFlag)
				.setAddToDocFlag(addToDocFlag)
				.setPlayFlag(playFlag)
				.setMoreFlag(moreFlag)
				.setPageData(pageData)
				.setEntry(EntryType.ACTIVITY_URL);

		// 3. 判断是否需要登录
		if (needLogin) {
			// 如果需要登录
			LoginHelper.checkLoginWithCallback(new ReloadCallback(this,
			// 是否刷新当前页面
					refreshCurrentPageAfterLogin,
					// 需要跳转的浏览器参数
					browserData));
		} else {
			// 进入浏览器
			AndroidUtil.gotoBrowser(mContext, browserData);
		}
	}

	/**
	 * Reads an optional token from the JSON argument and starts the login check.
	 * TokenLoginCallback later sends that same token back to the page.
	 */
	@JavascriptInterface
	public void startLogin(String jsonString) {
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		String token = JsonParamUtils.getString(jsonString, TOKEN);
		LoginHelper.checkLoginWithCallback(new TokenLoginCallback(this, token));
	}

	/**
	 *  分享功能
	 * @param jsonString 图片URL
	 */
	@JavascriptInterface
	public void sharePicture(String jsonString){
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		// The URL comes from the imageUrl key and is not checked for emptiness here.
		String url = JsonParamUtils.getString(jsonString, IMAGE_URL);
		Logger.debug(TAG, "sharePicture()| imageUrl = " + url);
		// Only an Activity context goes on to share; any other context returns after the debug
		// log.
		if (!(mContext instanceof Activity)) {
			return;
		}
		// JavaScript interface methods run on a WebView background thread, so the share is posted
		// to the main handler.
		TaskHandlers.getMainHandler().post(new SharePictureTask(this,url));
	}

	/**
	 * 保存到相册功能
	 * @param jsonString 文件url
	 */
	@JavascriptInterface
	public void saveFile(String jsonString){
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		String fileUrl = JsonParamUtils.getString(jsonString, FILE_URL);
		String fileType = JsonParamUtils.getString(jsonString, FILE_TYPE);
		Logger.debug(TAG, "saveFile()| fileUrl = " + fileUrl + ", fileType = " + fileType);
		// Only fileType "image" is accepted. Any other value, including a missing one, shows a
		// toast and stops before any permission request.
		if (!FILE_TYPE_IMAGE.equals(fileType)) {
			ToastUtils.show(mContext, "暂不支持该类型文件保存");
			return;
		}
		// The URL travels inside StoragePermissionCallback. On grant it reaches savePicture
		// through a SavePictureTask on the main handler.
		StoragePermissionHelper.requestStoragePermission(mContext,
				new StoragePermissionCallback(this,fileUrl));
	}

	/**
	 * Reports a native result to the page by running onClientOptionDone with data as a
	 * single-quoted string argument. Does nothing when no WebView was supplied.
	 */
	final void injectWebViewClientOptionDone(String data) {
		if (mWebView == null) {
			return;
		}
		Logger.debug(TAG, "injectWebViewClientOptionDone()| jsonString = "
				+ data);
		// 转义后放入js单引号字符串
		String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
		mWebView.loadUrl("javascript:onClientOptionDone('" + escaped + "')");//native传个h5的结果方法
	}


	/**
	 * Shows a toast when StringUtils.isEmpty judges the URL empty. Otherwise it posts a
	 * LoadPictureTask to the main handler.
	 */
	public void savePicture(String url){
		if(StringUtils.isEmpty(url)){
			ToastUtils.show(mContext, "图片地址为空");
			return;
		}

		TaskHandlers.getMainHandler().post(new LoadPictureTask(this,url));
	}

}
