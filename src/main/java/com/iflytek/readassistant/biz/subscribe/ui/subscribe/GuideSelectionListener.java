/*
 * Forwards each selection change from the guide grid to the view, which then enables or disables
 * its finish button.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 选中改变监听事件处理
 */

final class GuideSelectionListener implements SelectionListener{

    final SubscribeGuideView guideView;

    GuideSelectionListener(SubscribeGuideView guideView){
        this.guideView = guideView;
    }

    @Override
    public final void onSelectionChanged() {
        guideView.updateFinishButton();
    }
}
