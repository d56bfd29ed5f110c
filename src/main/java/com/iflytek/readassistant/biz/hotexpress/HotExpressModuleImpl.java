/*
 * Exposes the hot express entry view to other modules and keeps its play indicator in step with
 * reading. The constructor joins the model, presenter and entry view; after init registers on the
 * BROADCAST bus, every read begin, pause, resume or finish event recomputes the play state, as
 * does refreshData after binding the model's cards. The state depends on whether the current
 * document is one of the three hot express types and whether reading is playing.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressServiceHolder;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressActions;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressPresenter;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryHolder;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.hotexpress.HotExpressProvider;

public class HotExpressModuleImpl implements HotExpressProvider {

    private HotExpressModel mModel;
    private HotExpressActions mPresenter;
    private HotExpressEntryRenderer mView;

    public HotExpressModuleImpl() {
        // 获取接口
        this.mModel = HotExpressServiceHolder.getInstance();
        // 初始化 presenter
        this.mPresenter = new HotExpressPresenter();
        // 初始化 view
        this.mView = new HotExpressEntryHolder();

        // Links presenter and view both ways; the view gets its presenter only after the presenter
        // holds model and view.
        this.mPresenter.setModel(mModel);
        this.mPresenter.setView(mView);

        this.mView.setPresenter(mPresenter);
    }

    @Override
    public void init() {
        // Until init is called, no read events arrive and the indicator only changes through
        // refreshData.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);
    }


    public void onEventMainThread(EventBaseParam event){
        // Other EventBaseParam events on the bus are ignored.
        if (event instanceof ReadBeginEvent) {
            refreshItemState();
        } else if (event instanceof ReadPauseEvent) {
            refreshItemState();
        } else if (event instanceof ReadResumeEvent) {
            refreshItemState();
        } else if (event instanceof ReadFinishEvent) {
            refreshItemState();
        }
    }

    /**
     * 根据播放的类型和播放状态刷新 item 状态
     */
    private void refreshItemState() {
        // 3 is kept whenever the current document is not a hot express type, whether or not
        // something plays; a playing HOT_EXPRESS_SINGLE gives 1, a paused one 2.
        int playState = 3;
        DocumentType docType = DocumentManager.getInstance()
                .getDocumentType();// 获取正在操作的播放类型
        if (docType == DocumentType.HOT_EXPRESS_ALL || docType == DocumentType.HOT_EXPRESS_SINGLE
                || docType == DocumentType.HOT_EXPRESS_CURRENT_DAY) {
            if (DocumentManager.getInstance().isPlaying()) { // 播放中播放状态
                playState = 1;
            } else { // 停止播放状态
                playState = 2;
            }
        }
        mView.updatePlayState(playState);
    }

    /**
     * 创建列表项视图
     *
     * @param ctx 上下文
     * @return 新创建的视图
     */
    @Override
    public View createHotExpressEntryView(Context ctx) {
        return mView.createView(ctx);
    }

    /**
     * 是否为入口列表项
     *
     * @param view 待确定的视图
     * @return true: 是热点快递入口列表项; false: 不是
     */
    @Override
    public boolean isHotExpressEntryView(View view) {
        return mView.isEntryView(view);
    }

    /**
     * 填充数据
     */
    @Override
    public void refreshData(Context ctx, View view) {
        // Binding comes first so the state update applies to the freshly filled view.
        mView.bindView(view, mModel.getCardsInfo(), mModel.getCardCount());
        refreshItemState();
    }

}
