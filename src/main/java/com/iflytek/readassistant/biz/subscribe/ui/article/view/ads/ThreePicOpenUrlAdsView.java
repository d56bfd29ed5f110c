/*
 * Builds a three-picture ad item with a fixed layout, whose action opens a link. After the common
 * fields are filled, each of the three slots, left to right, gets the image URL at the same index
 * of the ad's image list. Any slot without a usable URL is given a null URL and ends up showing
 * the default drawable.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleViewHolder;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 三张图片，行为为打开链接，用于三图网页广告
 */
public final class ThreePicOpenUrlAdsView extends CommonAdsView {

	public ThreePicOpenUrlAdsView(Context context) {
		// The layout is fixed here, unlike the other ad views, which take it from the caller.
		super(context, R.layout.ra_view_template_three_pic_ads_open_url);
	}

	@Override
	protected final ArticleViewHolder createViewHolder() {
		return new ThreePicOpenUrlViewHolder();
	}

	@Override
	protected final void bindViewHolder(ArticleViewHolder viewHolder) {
		super.bindViewHolder(viewHolder);
		ThreePicOpenUrlViewHolder holder = (ThreePicOpenUrlViewHolder) viewHolder;
		// Indexes 0 to 2 are left, middle and right, matching the list order used in updateView.
		holder.picImages[0] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_left);
		holder.picImages[1] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_middle);
		holder.picImages[2] = (ShadowImageView) findViewById(R.id.imgview_ads_pic_right);
	}

	@Override
	protected final void updateView() {
		super.updateView();
		ThreePicOpenUrlViewHolder holder = (ThreePicOpenUrlViewHolder) getTag();
		if (holder == null) {
			Logger.debug("ThreePicOpenUrlAdsView",
					"refreshDataInternal() while holder is null");
			return;
		}
		// The array is created in the holder's constructor, so this check only matters for a
		// holder built some other way.
		if (holder.picImages == null) {
			Logger.debug("ThreePicOpenUrlAdsView",
					"refreshDataInternal() picImageView is null");
			return;
		}

		// Unlike the one-picture views, a null article does not return early; every slot still
		// gets a load, with a null URL.
		for (int i = 0; i < holder.picImages.length; i++) {
			String url = null;
			if (article != null && article.getAdInfo() != null) {
				List<ImageData> list = article.getAdInfo().getImgList();
				// Any failure, such as a null list, a null element or a short list, falls back to
				// a null URL; for example, a list of 2 images fills left and middle, and index 2
				// throws and gives null.
				try {
					url = list.get(i).getImgUrl();
				} catch (Exception e) {
					url = null;
				}
			}
			// Glide treats a null URL as a failed load and shows the error drawable, here the
			// default one.
			Glide.with(context)
					.load(url)
					.placeholder(R.drawable.ra_btn_fg_rectangle_default)
					.error(R.drawable.ra_btn_fg_rectangle_default)
					.into(holder.picImages[i]);
		}
	}

}
