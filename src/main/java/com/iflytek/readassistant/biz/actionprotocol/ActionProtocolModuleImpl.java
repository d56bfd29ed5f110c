/*
 * Implements the route ActionHandler interface: the clipboard action is dispatched directly with
 * no parameters, and a URI string is parsed by ActionProtocol before dispatch; both boolean
 * results are dropped.
 */
package com.iflytek.readassistant.biz.actionprotocol;

import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.route.action.ActionHandler;

/**
 * 动作协议模块对外实现
 */
public final class ActionProtocolModuleImpl implements ActionHandler {

    @Override
    public void handleClipboardAction() {
        ActionDispatcher.getInstance().dispatch("clipboard", null);
    }

    @Override
    public void handleUri(String uri) {
        ActionProtocol.handleProtocol(uri);
    }
}
