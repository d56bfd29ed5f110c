/*
 * Receives a tapped selected channel while the editor is not in edit mode.
 */
package com.iflytek.readassistant.biz.channel.edit;

import com.iflytek.readassistant.route.content.Channel;

/**
 * 栏目点击监听
 */
public interface ChannelClickListener {

	void onChannelClick(Channel channelPoint);
}
