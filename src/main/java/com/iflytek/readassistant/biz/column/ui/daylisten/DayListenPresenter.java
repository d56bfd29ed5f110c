/*
 * Coordinates the day-listen page. attachView hands the view's list to a DayListenListPresenter.
 * loadData checks the network, shows loading and asks DayListenListRequestHelper for the list.
 * DayListenLoadCallback reports back through the fields shared here. The activity attaches the
 * view before calling loadData, so the list controller already has its list view when results
 * arrive.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.data.daylisten.DayListenListRequestHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

public final class DayListenPresenter extends BasePresenter<DayListenContract> {

    private static final String TAG = "DayListenPresenter";

    /**
     * Package-visible so the load callback can write results into it.
     */
    DayListenListPresenter listPresenter = new DayListenListPresenter();

    private Callback<List<DayListenInfo>> loadCallback = new DayListenLoadCallback(this);

    private DayListenListRequestHelper model = new DayListenListRequestHelper();

    @Override
    public final void attachView(DayListenContract view) {
        super.attachView(view);
        setContentListView(view.getListView());
    }

    public final void loadData() {
        // Without a network no request is made; the retry button later calls loadData again.
        if (!NetworkUtils.isNetworkConnected()) {
            if (view != null) {
                view.showNetworkError();
            }
        } else {
            if (view != null) {
                //显示loading框
                view.showLoading("正在加载");
            }
            model.requestDayListenList(loadCallback);
        }
    }

    /**
     * 设置列表视图
     */
    private void setContentListView(ContentListView<ColumnPageType, DayListenInfo> listView) {
        if (listPresenter == null) {
            Logger.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        listPresenter.setAdapter(listView);
        // Clears the loading and refreshing flags so the controller starts idle.
        listPresenter.setLoading(false);
        listPresenter.setRefreshing(false);
    }

}
