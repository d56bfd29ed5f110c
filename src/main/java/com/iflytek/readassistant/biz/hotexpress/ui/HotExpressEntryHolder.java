/*
 * Renderer for the hot express entry. It creates HotExpressEntryView instances and fills them from
 * a CardsInfo with an update count and a callback into the attached presenter. It also forwards
 * play state changes.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressActions;
import com.iflytek.readassistant.dependency.base.ui.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * Function: {@link HotExpressEntryRenderer}的holder实现。
 */
public final class HotExpressEntryHolder extends BaseView<HotExpressActions, Void> implements HotExpressEntryRenderer {
	
	private HotExpressEntryView entryView;
	
	@Override
	public View createView(Context context) {
		// Only the view created last is kept, so updatePlayState affects that view alone.
		return entryView = new HotExpressEntryView(context);
	}
	
	@Override
	public boolean isEntryView(View view) {
		return view instanceof HotExpressEntryView;
	}
	
	@Override
	public void bindView(View view, CardsInfo entry, int updateCount) {
		if (view instanceof HotExpressEntryView) {
			final HotExpressEntryView entryView = (HotExpressEntryView) view;
			entryView.setUpdateCount(updateCount);
			entryView.setEntry(entry);
			// A new callback is set on every bind, using the view's own context for opening the
			// detail page.
			entryView.setListener(new EntryPlayCallback(this, entryView.getContext()));
		}
	}
	
	@Override
	public void updatePlayState(int playState) {
		if (entryView != null) {
			entryView.setPlayState(playState);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void attachPresenter(HotExpressActions presenter) {
		super.attachPresenter(presenter);
	}
	
	/**
	 * Data, refresh and speaker name updates are ignored.
	 */
	@Override
	public void onData(Void data) {
	
	}
	
	@Override
	public void refreshView() {
	
	}
	
	@Override
	public void setSpeakerName(String speakerName) {
	
	}
}
