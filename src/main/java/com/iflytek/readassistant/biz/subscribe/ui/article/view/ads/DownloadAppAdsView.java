/*
 * Adds an app-name line to the common ad item for ads whose action is an app download. After the
 * common fields are filled, it shows the action's download description, or makes the line
 * invisible when the ad has no action. The holder is found through the view's tag, and a missing
 * holder or AdInfo ends the update after the common part.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.data.model.AdAction;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ViewUtils;

/**
 * 应用广告文章，行为为应用类
 */
public class DownloadAppAdsView extends CommonAdsView {

	public DownloadAppAdsView(Context context,int layoutResId) {
		super(context,layoutResId);
	}

	@Override
	protected ArticleViewHolder createViewHolder() {
		return new DownloadAppViewHolder();
	}

	@Override
	protected void bindViewHolder(ArticleViewHolder viewHolder) {
		// The super call fills the common fields first; only the app name and button are looked up
		// here.
		super.bindViewHolder(viewHolder);
		DownloadAppViewHolder holder = (DownloadAppViewHolder) viewHolder;
		holder.appNameText = (TextView) findViewById(R.id.txtview_ads_download_app_name);
		holder.downloadButton = (TextView) findViewById(R.id.btn_ads_download_app);
	}

	@Override
	protected void updateView() {
		// The common part runs first, and its refreshing reset happens before the app-specific
		// part below.
		super.updateView();
		DownloadAppViewHolder holder = (DownloadAppViewHolder) getTag();
		if (holder == null) {
			Logger.debug("DownloadAppAdsView", "refreshDataInternal() while holder is null");
			return;
		}
		AdInfo adInfo = article.getAdInfo();
		if (adInfo == null) {
			Logger.debug("DownloadAppAdsView", "refreshDataInternal()| ad info is null");
			return;
		}

		AdAction action = adInfo.getAction();
		if (action == null) {
			Logger.debug("DownloadAppAdsView", "refreshDataInternal()| ad action is null");
			// INVISIBLE, not GONE, keeps the line's space, so the item's layout does not shift
			// between ads with and without an action.
			holder.appNameText.setVisibility(View.INVISIBLE);
		} else {
			ViewUtils.setTextWithVisibility(holder.appNameText, action.getAppDownloadDesc(), View.INVISIBLE);
		}
	}

}
