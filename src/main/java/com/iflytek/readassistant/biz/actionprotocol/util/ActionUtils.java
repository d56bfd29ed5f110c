/*
 * Turns an ActionInfo into a protocol URL and dispatches it through ActionProtocol.handleProtocol.
 * The action type selects the builder. Column and article types open content pages, float view
 * packs share settings into an open-URL action, and common jump wraps a location into a "jump"
 * protocol. page and entry travel with each URL, where handlers such as the detail callback read
 * them.
 */
package com.iflytek.readassistant.biz.actionprotocol.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.HashMap;

/**
 * 跳转工具类
 */
public final class ActionUtils {

	/**
	 * 根据传入动作决定跳转方法
	 * 
	 * @param actionInfo
	 * @see {@link ActionType}
	 */
	public static void executeAction(ActionInfo actionInfo, String page, String entry) {
		// The application context lets toasts show without a caller Activity.
		Context context = ReadAssistantApp.getAppContext();
		if (actionInfo == null) {
			ToastUtils.show(context,"动作为空");
			Logger.debug("ActionUtils", "executeAction()| action is null");
			return;
		}
		// 不做任何动作
		if (ActionType.ACTION_DO_NOTHING.equals(actionInfo.getAction())) {
			Logger.debug("ActionUtils", "executeAction()| action is do nothing");
			return;
		}

		// A do-nothing action returns silently before the type is read. Types are matched with
		// equals on constants, so a null type falls through to the unsupported toast.
		String type = actionInfo.getType();
		if (ActionType.TYPE_COLUMN.equals(type)) { // 进入专栏
			String url = ActionProtocolBuilder.buildColumnAction(actionInfo.getColumnInfo(), page, entry);
			ActionProtocol.handleProtocol(url);

		} else if (ActionType.TYPE_ARTICLE.equals(type)) { // 进入文章
			ArticleInfo articleInfo = actionInfo.getArticleInfo();
			if (articleInfo == null) {
				ToastUtils.show(context,"文章信息为空");
				Logger.debug("ActionUtils", "executeAction()| article info is null");
				return;
			}
			// Article actions pass only the article ID, with null as the last builder argument.
			String url = ActionProtocolBuilder.buildArticleAction(articleInfo.getArticleId(), page, entry, null);
			ActionProtocol.handleProtocol(url);

		} else if (ActionType.TYPE_FLOAT_VIEW.equals(type)) { // 打开浮层
			String settings = ActionProtocolBuilder.buildShareInfo(
					actionInfo.isUnlock(), 
					actionInfo.getSpeakerInfoList(), 
					actionInfo.getShareTitle(),
					actionInfo.getShareContent(), 
					actionInfo.getImageUrl());

			// An empty settings string means the share info could not be built, and then no URL is
			// dispatched.
			if (StringUtils.isEmpty(settings)) {
				ToastUtils.show(ReadAssistantApp.getAppContext(),"组装参数失败");
			} else {
				// The first argument is an empty string, while the link URL and settings carry the
				// float view's content.
				String url = ActionProtocolBuilder.buildOpenUrlAction("", actionInfo.getLinkUrl(), settings,
						page, entry);
				ActionProtocol.handleProtocol(url);
			}

		} else if (ActionType.TYPE_COMMON_JUMP.equals(type)) { // 打开指定动作
			Logger.debug("ActionUtils", "handleCommonJump() actionInfo = " + actionInfo + ", page = " + page + ", entry = " + entry);
			if (actionInfo == null) {
				Logger.debug("ActionUtils", "handleCommonJump() actionInfo is null");
				return;
			}

			String location = actionInfo.getLocation();
			if (TextUtils.isEmpty(location)) {
				Logger.debug("ActionUtils", "handleCommonJump() location is empty");
				return;
			}
			// action stays null when location or page is empty, and that null is still passed to
			// handleProtocol.
			String action = null;
			Logger.debug("ProtocolHelper", "generateJumpUrl() location = " + location + ", page = " + page + ", entry = " + entry);
			if (TextUtils.isEmpty(location)) {
				Logger.debug("ProtocolHelper", "generateJumpUrl() location is empty");
			} else if (TextUtils.isEmpty(page)) {
				Logger.debug("ProtocolHelper", "generateJumpUrl() page is empty");
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("location", location);
				params.put("page", page);
				// entry is optional and left out of the params when empty, whereas an empty page
				// stops the build.
				if (!TextUtils.isEmpty(entry)) {
					params.put("entry", entry);
				}
				action = ActionProtocolBuilder.buildProtocol("jump", params);
			}
			ActionProtocol.handleProtocol(action);

		} else { // 暂不支持
			ToastUtils.show(context,"暂不支持该动作");
		}
	}

}
