/*
 * Binds the first header row to the adapter's edit mode: the button text and the hint's visibility
 * follow editMode, and each bind attaches a fresh toggle listener that holds this binder and the
 * view.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.item.OwnChannelHintView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 我的频道头
 * 
 */

final class EditHeaderBinder extends ItemViewAdapter {

	final ChannelAdapter adapter;

	EditHeaderBinder(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final View createView(Context context, ViewGroup parent) {
		return new OwnChannelHintView(context);
	}

	@Override
	public final void bindView(View view, Object data, int position) {
		final OwnChannelHintView hintView = (OwnChannelHintView) view;
		hintView.editChannelBtn.setText(adapter.editMode ? "完成" : "编辑");
		hintView.hintText.setVisibility(adapter.editMode ? View.VISIBLE : View.GONE);

		hintView.editChannelBtn.setOnClickListener(new EditToggleListener(this, hintView));
		// Reapplies the skin after the text and visibility changes.
		SkinBuilder.with(hintView).apply(true);
	}
}
