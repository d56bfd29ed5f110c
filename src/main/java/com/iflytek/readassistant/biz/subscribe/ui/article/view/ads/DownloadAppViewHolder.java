/*
 * Adds the app-name text and download button to the common ad holder.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.widget.TextView;

public class DownloadAppViewHolder extends CommonAdsViewHolder {
	public TextView appNameText; // 应用名称
	public TextView downloadButton; // 下载按钮
}
