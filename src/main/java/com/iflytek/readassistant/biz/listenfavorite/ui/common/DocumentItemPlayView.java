/*
 * Callback the play presenter uses to redraw items after reading events.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

public interface DocumentItemPlayView extends BaseView {

	void refreshView();
}
