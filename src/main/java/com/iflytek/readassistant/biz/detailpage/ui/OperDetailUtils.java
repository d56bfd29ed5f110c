/*
 * Bridges page JavaScript to article actions: a login-gated share start, article sharing and
 * opening an article detail page. Each entry point returns at once for a foreign page and parses
 * its JSON argument with JsonParamUtils. shareArticle and startArticleDetail post their real work
 * (ShareArticleTask, EarnAwardTask) to the main handler, because bridge calls arrive off the UI
 * thread. injectWebViewClientOptionDone sends a result string back to the page's
 * onClientOptionDone function.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.json.JsonParamUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集合多个公用的js defined接口
 */
public class OperDetailUtils extends WebJsInterfaceBase {
	private static final String TAG = "OperDetailUtils";

	/**
	 * 返回值key
	 */
	private static final String DATA = "data";// 数据
	private static final String TYPE = "type"; // 操作类型，shareSuccess
	private static final String TYPE_SHARE_SUCCESS = "shareSuccess"; // 操作类型，shareSuccess
	/**
	 * 传入参数key
	 */
	private static final String ARTICLE_ID = "articleId";// 文章id
	private static final String ACTIVITY_STR = "activityStr";// 活动参数
	private static final String TITLE = "title";// 文章标题
	private static final String IMG_URL = "imgUrl";// 文章封面图片url
	private static final String SHARE_ARTICLE_TYPE = "type";// 文章或者分享得奖励 type:
															// earn_reward分享得奖励
															// answer_live 答题直播
	private static final String SHARE_ARTICLE_TYPE_ANSWER_LIVE = "answer_live";// 答题直播文章得奖励type:
	private static final String SHARE_ARTICLE_TYPE_EARN_REWARD = "earn_reward";// 分享文章得奖励type:earn_reward

	public OperDetailUtils(Context context, WebView webView) {
		super(context, webView);
	}

	/**
	 * 开始分享详情
	 */
	@JavascriptInterface
	public void startShareDetail() {
		// Foreign pages start no login check. Otherwise a WebViewReloadListener built on this
		// interface receives the login result.
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		// 启动登录
		LoginHelper
				.checkLoginWithCallback(new WebViewReloadListener(this));
	}

	/**
	 * 分享文章
	 * 
	 * @param jsonString
	 *            参数
	 */
	@JavascriptInterface
	public void shareArticle(String jsonString) {
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		// 1. 读取传入json格式的参数
		String articleId = JsonParamUtils.getString(jsonString, ARTICLE_ID);
		String activityStr = JsonParamUtils.getString(jsonString, ACTIVITY_STR);
		String title = JsonParamUtils.getString(jsonString, TITLE);
		String imgUrl = JsonParamUtils.getString(jsonString, IMG_URL);
		// The share type reuses the "type" key, and values such as earn_reward or answer_live are
		// passed on unchecked.
		String type = JsonParamUtils.getString(jsonString, SHARE_ARTICLE_TYPE);
		// articleId, activityStr and title are required; if any is empty the call is dropped after
		// a debug log. imgUrl and type may be empty.
		if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(activityStr)
				|| TextUtils.isEmpty(title)) {
			Logger.debug(TAG, "shareArticle()");
			return;
		}
		TaskHandlers.getMainHandler().post(new ShareArticleTask(this,type,articleId,title,imgUrl,activityStr));
	}

	/**
	 * 启动文章详情页
	 * 
	 * @param jsonString
	 *            参数
	 */
	@JavascriptInterface
	public void startArticleDetail(String jsonString) {
		if (BrowserActivity.isForeignPage(mContext)) {
			return;
		}
		// 1. 读取传入json格式的参数
		String articleId = JsonParamUtils.getString(jsonString, ARTICLE_ID);
		String activityStr = JsonParamUtils.getString(jsonString, ACTIVITY_STR);
		// Only articleId is required. An empty activityStr just leaves extraData null.
		if (TextUtils.isEmpty(articleId)) {
			Logger.debug(TAG, "startArticleDetail() articleId is empty");
			return;
		}
		// Stays null unless activityStr is non-empty and is not an empty JSON object.
		String extraData = null;
		try {
			if (!TextUtils.isEmpty(activityStr)) {
				// 2. 构造额外参数-是否有活动参数
				// 解析失败时仍按有活动参数处理
				boolean hasActivity = true;
				try {
					// {} has length 0 and so produces no extra data. Text that is not a JSON
					// object throws, is logged and keeps hasActivity true, so a value like abc is
					// still forwarded as activityStr.
					hasActivity = new JSONObject(activityStr).length() > 0;
				} catch (Exception e) {
					Logger.error(TAG, "startArticleDetail()", e);
				}
				if (hasActivity) {
					// Builds {"earnReward":true,"activityStr":"..."}, with the raw activityStr
					// nested as a string rather than as an object.
					JSONObject activityObj = new JSONObject();
					// 表示参与挣取奖励活动
					activityObj.put("earnReward", true);
					// 活动参数
					activityObj.put("activityStr", activityStr);
					extraData = activityObj.toString();
				}
			}
		} catch (JSONException e) {
			// A JSONException from put is only logged. extraData is assigned after both puts, so
			// it stays null and the detail page still opens.
			Logger.error(TAG, "startArticleDetail()", e);
		}
		// 3.启动文章详情页
		TaskHandlers.getMainHandler().post(new EarnAwardTask(this,articleId,extraData));
	}

	/**
	 * Escapes backslashes and then single quotes, and calls the page's onClientOptionDone. It does
	 * nothing when there is no WebView.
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
}
