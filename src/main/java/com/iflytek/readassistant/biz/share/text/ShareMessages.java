/*
 * Share prompt texts built once from the application name, which AppInfoUtils reads when the class
 * initializes. appName must stay declared first, because the later static fields concatenate it in
 * declaration order. ReadAssistantApp.getAppContext must already be usable before this class is
 * first touched.
 */
package com.iflytek.readassistant.biz.share.text;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.system.AppInfoUtils;

/**
 * 分享所使用的提示消息文本定义
 *
 */
public final class ShareMessages {
	/**
	 * 应用名
	 */
	private static final String appName = AppInfoUtils.getAppName(ReadAssistantApp.getAppContext());

	/**
	 * 推荐文本
	 */
	public static final String recommendText = appName + "为您推荐";

	/**
	 * 来源标注文本
	 */
	public static final String sourceTag = "(来自@" + appName + ")";

	/**
	 * 文章分享描述文本
	 */
	public static final String articleRecommendText = "遇到好文章，我用「" + appName + "」，能看又能听，你也试试吧！";
	
    /**
     * Ends with a colon and carries no link itself.
     */
    public static final String webShareText = "我正在使用「" + appName + "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：";

	public static final String listenShareText ="我正在使用"+appName+"听文章，你也快来试试吧！（下载@"+appName+" app）";
	public static final String listenText ="我正在使用"+appName+"听文章，你也快来试试吧！";
	
	/**
	 * 推荐给好友
	 */
	public static final String friendRecommendText = "推荐「" + appName + "」给好友";
	
	public static final String novelShareText ="我正在使用"+appName+"-任意文章小说都能听，你也快来试试吧！";
}
