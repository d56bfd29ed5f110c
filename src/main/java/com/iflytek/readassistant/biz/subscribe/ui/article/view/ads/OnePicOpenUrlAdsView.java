/*
 * Builds a one-picture ad item whose action opens a link, on top of the common ad parts.
 * updateView fills the common fields through super, then loads the ad's cover URL with Glide,
 * using the default drawable as both placeholder and error image. A missing holder, article or
 * AdInfo ends the update after the common part.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 一张图片，行为为打开链接，用于单图网页广告
 */
public final class OnePicOpenUrlAdsView extends CommonAdsView {

	public OnePicOpenUrlAdsView(Context context,int layoutResId) {
		super(context,layoutResId);
	}

	@Override
	protected final ArticleViewHolder createViewHolder() {
		return new OnePicOpenUrlViewHolder();
	}

	@Override
	protected final void bindViewHolder(ArticleViewHolder viewHolder) {
		// Common views are bound first; only the picture is looked up here.
		super.bindViewHolder(viewHolder);
		OnePicOpenUrlViewHolder holder = (OnePicOpenUrlViewHolder) viewHolder;
		holder.picImage = (ShadowImageView) findViewById(R.id.imgview_ads_pic);
	}

	@Override
	protected final void updateView() {
		// The common fields are filled first, and the refreshing flag is cleared before the
		// picture load is started.
		super.updateView();
		OnePicOpenUrlViewHolder holder = (OnePicOpenUrlViewHolder) getTag();
		if (holder == null) {
			Logger.debug("OnePicOpenUrlAdsView",
					"refreshDataInternal() while holder is null");
			return;
		}
		// The super call only logs a null article or AdInfo, so this check is needed before
		// getAdInfo is used below.
		if (article == null || article.getAdInfo() == null) {
			Logger.debug("OnePicOpenUrlAdsView",
					"refreshDataInternal() content is null");
			return;
		}

		// picImage is null when the layout lacks imgview_ads_pic, and then the picture step is
		// skipped.
		if (holder.picImage != null) {
			String cover = ArticleViewUtils.getCoverUrl(article.getAdInfo());
			if (StringUtils.isEmpty(cover)) {
				// With no cover URL, any pending load is cancelled, the default drawable is set
				// directly and the img_tag_id tag is cleared, so a reused view shows no earlier picture.
				Glide.clear(holder.picImage);
				holder.picImage.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
				holder.picImage.setTag(R.id.img_tag_id, null);
			} else {
				// Glide loads asynchronously into the view; the placeholder shows until the load
				// ends, and the error drawable replaces it if the load fails.
				Glide.with(context)
						.load(cover)
						.placeholder(R.drawable.ra_btn_fg_rectangle_default)
						.error(R.drawable.ra_btn_fg_rectangle_default)
						.into(holder.picImage);
			}
		}
	}

}
