/*
 * Handles a tap on a channel cell by closing the edit page, which reports the end of editing, and
 * then asking the presenter to jump to the tapped channel.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import com.iflytek.readassistant.biz.channel.edit.ChannelClickListener;
import com.iflytek.readassistant.route.content.Channel;

/**
 * 频道点击监听器
 */

final class ChannelSelectListener  implements ChannelClickListener{

    final ChannelEditActivity act;

    ChannelSelectListener(ChannelEditActivity act) {this.act = act;}

    @Override
    public void onChannelClick(Channel channel) {
        // finish runs first, so the end of editing is handled before the jump.
        act.finish();
        act.presenter.handleJumpToChannel(channel);
    }
}
