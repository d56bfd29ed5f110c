/*
 * Runnable posted by showResults. If the presenter still has a list presenter, it resets the list
 * on a first search and then loads the list's next page.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

/**
 * 
 * 描述：表现层数据更新后，刷新列表控件
 */
final class PresenterRefreshTask implements Runnable {

	final BaseContentSearchPresenter presenter;
	final boolean resetList;
	
	PresenterRefreshTask(BaseContentSearchPresenter presenter, boolean resetList) {
		this.presenter = presenter;
		this.resetList = resetList;
	}
	
	@Override
	public final void run() {
		if (presenter.listPresenter != null) {
			if(resetList) {
				presenter.listPresenter.reset();
			}
			presenter.listPresenter.loadNextPage();
		}
	}
}
