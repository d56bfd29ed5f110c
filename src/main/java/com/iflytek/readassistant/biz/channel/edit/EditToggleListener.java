/*
 * Flips the adapter's edit mode when the header button is pressed, rebinding every row so channel
 * items switch state, and sets the button text at once.
 */
package com.iflytek.readassistant.biz.channel.edit;

import android.view.View;

import com.iflytek.readassistant.biz.channel.ui.item.OwnChannelHintView;

final class EditToggleListener implements View.OnClickListener {
	final EditHeaderBinder binder;
	final OwnChannelHintView view;

	EditToggleListener(EditHeaderBinder editHeaderBinder, OwnChannelHintView hintView) {
		binder = editHeaderBinder;
		view = hintView;
	}

	@Override
	public final void onClick(View v) {
		if (binder.adapter.editMode) {
			binder.adapter.editMode = false;
			// Rebinds all rows, the header included.
			binder.adapter.notifyDataSetChanged();
			view.editChannelBtn.setText("编辑");
		} else {
			binder.adapter.editMode = true;
			binder.adapter.notifyDataSetChanged();
			view.editChannelBtn.setText("完成");
		}
	}
}
