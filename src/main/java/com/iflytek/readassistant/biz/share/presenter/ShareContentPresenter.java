/*
 * doShare shares at once when the metadata already has a title and text. Otherwise it signals the
 * start, shows progress and lets the subclass's prepareContent load the content.
 * ContentLoadCallback then fills in the metadata and calls shareLoadedContent, which reaches
 * ArticleSharePresenter.doShare through superDoShare.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 分享内容类基类，即分享类型是需要先加载内容。包括提取、分享文章
 */
public abstract class ShareContentPresenter extends ArticleSharePresenter {

	// 内容加载完成后，跳过内容检查，直接走父类的分享流程
	static void shareLoadedContent(ShareContentPresenter presenter, ShareChannel channel) {
		presenter.superDoShare(channel);
	}

	@Override
	public final void doShare(final ShareChannel channel) {
		// A null channel returns silently, without any message or callback.
		if (null == channel) {
			return;
		}

		MetaData metaData;

		if (null == shareData) {
			Logger.d(getLogTag(), "shareToChannel() shareData is null");
			showMessage("参数错误");
			ShareCallbackHelper.notifyShare(routeCallback,
					channel, "300006",
					"参数错误");
			return;
		} else {
			metaData = shareData.getMetaData();
		}

		if (null == metaData) {
			showMessage("参数错误");
			ShareCallbackHelper.notifyShare(routeCallback,
					channel, "300006",
					"参数错误");
			return;
		}

		// Example: a title plus non-empty text from getContentOrFallback is shared directly. An
		// empty title or empty text forces a load instead.
		String text = MetaDataUtils.getContentOrFallback(metaData);

		if (!StringUtils.isEmpty(metaData.getTitle())
				&& !StringUtils.isEmpty(text)) {

			// The text is written back into the metadata so the parent share flow sees it as
			// content.
			metaData.setContent(text);
			super.doShare(channel);
			return;
		}

		// 需要加载内容时，在此处提前回调分享开始接口
		if (null != routeCallback) {
			routeCallback.onStart();
		}
		// 加载内容期间显示进度条
		showProgress();
		// The same metaData object is passed on, so the loader can write the title and content
		// into it.
		prepareContent(new ContentLoadCallback(this, metaData, channel));
	}

	/**
	 * 准备分享内容。加载或提取文字。由子类继承实现
	 * @param callback 内容加载结果回调
	 */
	protected abstract void prepareContent(ContentCallback<MetaData> callback);

	/**
	 * The static helper cannot call super itself, so this instance method provides the call to the
	 * parent's doShare.
	 */
	private void superDoShare(ShareChannel channel) {
		super.doShare(channel);
	}

}
