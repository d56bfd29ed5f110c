package com.iflytek.readassistant.biz.actionprotocol.protocol;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 动作协议：readassistant://动作?键=值&键=值（值经URL编码，由处理器按需解码）
 */
public final class ActionProtocol {
    private static final String TAG = "ActionProtocol";

    private ActionProtocol() {
    }

    /**
     * 解析协议串并分发
     */
    public static boolean handleProtocol(String protocol) {
        Logger.debug(TAG, "handleProtocol() protocol = " + protocol);
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }
        String prefix = ActionProtocolBuilder.SCHEME + "://";
        if (!protocol.startsWith(prefix)) {
            Logger.debug(TAG, "handleProtocol() unknown scheme");
            return false;
        }
        String body = protocol.substring(prefix.length());
        String action = body;
        Map<String, String> params = new HashMap<String, String>();
        int queryIndex = body.indexOf('?');
        if (queryIndex >= 0) {
            action = body.substring(0, queryIndex);
            // A later duplicate key overwrites an earlier one, a pair with no '=' maps its key to
            // an empty string, and keys are not decoded.
            for (String pair : body.substring(queryIndex + 1).split("&")) {
                if (TextUtils.isEmpty(pair)) {
                    continue;
                }
                int eqIndex = pair.indexOf('=');
                if (eqIndex < 0) {
                    params.put(pair, "");
                } else {
                    // values are sent percent-encoded (ActionProtocolBuilder encodes them)
                    params.put(pair.substring(0, eqIndex), Uri.decode(pair.substring(eqIndex + 1)));
                }
            }
        }
        if (action.endsWith("/")) {
            action = action.substring(0, action.length() - 1);
        }
        return ActionDispatcher.getInstance().dispatch(action, params);
    }

    public static boolean execute(String protocol) {
        return handleProtocol(protocol);
    }

    public static boolean execute(String action, Map<String, String> params) {
        // Skips parsing, so params reach the handler exactly as given, without any decoding.
        return ActionDispatcher.getInstance().dispatch(action, params);
    }

    public static boolean execute(ActionProtocolBuilder builder) {
        if (builder == null) {
            return false;
        }
        return handleProtocol(builder.build());
    }
}
