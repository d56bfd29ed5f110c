/*
 * Receives the result of an article fetch and opens the detail browser for the first returned
 * article. It shows a failure toast when the list is empty or the fetch errors, and the loading
 * dialog is dismissed first in both outcomes. On success it wraps the article as the only item of
 * the shared readable list and marks it current. It then builds BrowserData, hiding the
 * add-to-library and play buttons when the extra JSON's "earnReward" is true. Finally it tags the
 * page as an operation article from the "page" and "entry" params.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查看详情回调
 */
final class ViewDetailCallback implements Callback {

	/**
	 * Raw extra JSON, passed through to the browser and read for the earnReward flag; it may be
	 * empty.
	 */
	final private String extraJson;
	final private LoadingDialog dialog;
	/**
	 * Protocol parameters; only the "page" and "entry" values are read, cast to String.
	 */
	final private Map params;
	/**
	 * Owning handler, used here only for its context when toasting and opening the browser.
	 */
	final ViewDetailHandler self;

	ViewDetailCallback(ViewDetailHandler self, LoadingDialog dialog, String extraJson, Map params) {
		this.self = self;
		this.dialog = dialog;
		this.extraJson = extraJson;
		this.params = params;
	}

	@Override
	public void onResult(Object result, long arg1) {
		// The result is cast unchecked to a List whose first element is expected to be an
		// ArticleInfo; any other element type throws ClassCastException.
		List data = (List) result;
		// hide dialog
		dialog.dismiss();
		if (CollectionUtils.isEmpty(data)) {
			ToastUtils.show(self.context,"获取内容失败");
		} else {
			// handle data entry
			ArticleInfo info = (ArticleInfo) data.get(0);
			ReadableListManager manager = ReadableListManager.getInstance();
			
			// 构建参数
			PlayListItem entry = MetaDataHelper.buildEntry(
					MetaDataUtils.generateMetaData(info, ContentOrigin.SERVER_TTS), RouteSource.subscribe);
			CommonReadable entity = new CommonReadable(entry);
			List<ReadableItem> list = new ArrayList<ReadableItem>();
			list.add(entity);
			
			// Replaces the shared readable list with this single article and makes it current, so
			// the detail page sees exactly one playable item.
			manager.setReadableList(list);
			manager.setCurrentItem(entity);
			
			// 是否隐藏加入文档库
			boolean hideDoc = false;
			if (!TextUtils.isEmpty(extraJson)) {
				try {
					JSONObject jsonObject = new JSONObject(extraJson);
					// optBoolean gives false when the key is absent; malformed JSON is logged and
					// leaves hideDoc false, so the buttons stay visible.
					hideDoc = jsonObject.optBoolean("earnReward");
				} catch (Exception e) {
					Logger.error("ViewDetailHandler", "handleImpl()",e);
				}
			}
			// 加入文档库flag
			FlagType addToDocFlag = hideDoc ? FlagType.FLAG_NOT_SHOW : FlagType.FLAG_SHOW_WITH_ACTION;
			
			// The play button reuses the add-to-library flag, so both are shown or hidden
			// together.
			BrowserData data2 = BrowserData.create().setId(info.getArticleId()) // 文档ID
					.setTitle(info.getTitle()) // 文档标题
					.hideTitle()
					.setContent(info.getContent()) // 文档内容
					.setUrl(ArticleDetailConverter.getDetailUrl(info)) // 文档url
					.setImageUrl(ArticleViewUtils.getCoverUrl(info)) // 文档图标
							
					.setSubscribeName(info.getSubscribeInfoName()) // 文档分类
					.setSourceName(info.getSourceName()) // 文档来源
					
					.setSource(RouteSource.subscribe)
					.setShareFlag(FlagType.FLAG_SHOW_WITH_ACTION)
					.setAddToDocFlag(addToDocFlag)
					.setPlayFlag(addToDocFlag)
					
					.setLargeImageDataList(info.getLargeImageDataList())
					.setExtra(extraJson);

			// A missing key gives null, which matches none of the cases below.
			String pageValue = (String) params.get("page");
			String entryValue = (String) params.get("entry");

			boolean isOperationArticle = false;
			String operationSource = null;
			// Example: page "column" with entry "banner" yields operation source "1". Column with
			// any other entry, or any unlisted page, leaves the flag false and the source null.
			if ("notification".equals(pageValue)) {
				isOperationArticle = true;
				operationSource = "0";
			} else if ("splash".equals(pageValue)) {
				isOperationArticle = true;
				operationSource = "2";
			} else if ("column".equals(pageValue) && "banner".equals(entryValue)) {
				isOperationArticle = true;
				operationSource = "1";
			}

			data2.setOperationArticle(isOperationArticle);
			data2.setOperationSource(operationSource);
			AndroidUtil.gotoBrowser(self.context, data2);
		}
	}

	@Override
	public void onError(String arg0, String arg1, long arg2) {
		// Only the error code is logged, and the user sees the same failure toast as for an empty
		// result.
		Logger.debug("ViewDetailHandler", "onError()| errorCode= " + arg0);
		// hide dialog
		dialog.dismiss();
		ToastUtils.show(self.context,"获取内容失败");
	}
}
