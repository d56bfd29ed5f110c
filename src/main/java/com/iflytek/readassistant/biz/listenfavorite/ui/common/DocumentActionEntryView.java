/*
 * Builds an action entry row by inflating its layout into this LinearLayout and keeping handles to
 * the icon, title, tip, arrow and an ad block. Callers set the title, apply the skinned icon, and
 * fill the ad block's text and picture. The ad block starts hidden, and only a caller changing its
 * visibility through getAdsRoot shows it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

public class DocumentActionEntryView extends LinearLayout {

	private ImageView iconView;

	private TextView titleView;

	private TextView tipView;

	private ImageView arrowView;

	private ViewGroup adsRoot;

	private TextView adsTitle;

	private ImageView adsImage;

	public DocumentActionEntryView(Context context) {
		this(context, null);
	}

	public DocumentActionEntryView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public DocumentActionEntryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.ra_view_action_entry, this);

		iconView = findViewById(R.id.ra_action_entry_icon);
		titleView = findViewById(R.id.ra_action_entry_title);
		tipView = findViewById(R.id.ra_action_entry_tip);
		arrowView = findViewById(R.id.ra_action_entry_arrow);

		adsRoot = findViewById(R.id.ads_root);
		// Hidden from the start; nothing in this class shows it again.
		adsRoot.setVisibility(View.GONE);

		adsTitle = findViewById(R.id.ads_title);
		adsImage = findViewById(R.id.ads_image);
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void loadIcon() {
		SkinViewFactory.wrapView(iconView).addAttr("src", R.drawable.ra_btn_nor_mainpage_file).apply(false);
	}

	public final ViewGroup getAdsRoot() {
		return adsRoot;
	}

	public final void setAdsTitle(String title) {
		if (adsTitle != null) {
			adsTitle.setText(title);
		}
	}

	public final void setAdsImageUrl(String imgUrl) {
		if (adsImage != null) {
			// Placeholder and error use the same default picture, so a slow or failed load shows
			// that picture instead of an empty slot.
			GlideLoader.of(Glide.with(getContext())).load(imgUrl)
					.withPlaceholder(R.drawable.ra_pic_default).withError(R.drawable.ra_pic_default).loadInto(adsImage);
		}
	}
}
