/*
 * Holds the three picture slots of the three-picture ad item, ordered left, middle, right as
 * ThreePicOpenUrlAdsView fills them.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.ads;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

public final class ThreePicOpenUrlViewHolder extends CommonAdsViewHolder {
	ShadowImageView[] picImages; // 最多只支持3张

	public ThreePicOpenUrlViewHolder() {
		// The fixed length of 3 sets how many slots updateView fills.
		picImages = new ShadowImageView[3];
	}
}
