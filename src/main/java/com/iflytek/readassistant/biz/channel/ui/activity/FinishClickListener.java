/*
 * Closes the edit page when the finish button is tapped. It goes through the activity's finish, so
 * the presenter is told that editing ended.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.view.View;

/**
 * 完成按钮的点击监听
 */

final class FinishClickListener  implements View.OnClickListener {

    final ChannelEditActivity act;

    FinishClickListener(ChannelEditActivity act) {this.act = act;}

    @Override
    public void onClick(View view) {
        act.finish();
    }
}
