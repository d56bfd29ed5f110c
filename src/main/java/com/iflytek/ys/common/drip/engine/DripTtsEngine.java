/*
 * Wraps the static DripTts native API for one context. The constructor stores configuration and
 * registers a DripEngineCallback. getEngineName initializes the engine, synthesize starts a
 * request under a session id, buildForText stops it, getResourcePath uninitializes, and
 * buildFromRequest passes on network changes. The volatile flags ready and aborted are read by the
 * callback when audio arrives and decide which audio reaches the listener. Init, uninit and
 * synthesize count only "00000000" as success, and a skipped call returns "".
 */
package com.iflytek.ys.common.drip.engine;

import android.content.Context;

import com.iflytek.driptts.core.DripTts;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkType;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 
 * 合成引擎包装
 *
 */
public final class DripTtsEngine implements TtsRequestBuilder {
    /**
     * 合成监听
     */
    DripSynthesisListener listener;
    /**
     * 合成ID
     */
    String sessionId;
    /**
     * 是否中止合成
     */
    volatile boolean aborted = false;
    
    /**
     * Set only by a successful init and cleared when init starts or after a successful uninit;
     * synthesis, stop and network notices are skipped while it is false.
     */
    volatile boolean ready = false;
    private Context context;
    private DripEngineCallback callback;
    /**
     * Last network code sent or detected (0, 1 or 2 from toNetworkCode); used to suppress repeated
     * notifications.
     */
    private int networkType;

    public DripTtsEngine(Context mContext, String appId, String serverUrl, String uid,
                          String df) {
        this.context = mContext;
        DripConfig.configure(appId, serverUrl, uid, df);
        // The callback holds this engine so that it can read ready, aborted, sessionId and
        // listener.
        this.callback = new DripEngineCallback(this);
        // 设置回调
        DripTts.setCallback(this.callback);
        this.networkType = toNetworkCode(NetworkUtils.getNetworkType());
        Logger.debug("DripTtsEngine","tts appid = " + DripConfig.getAppId() + " tts serverUrl = " + DripConfig.getServerUrl() + " uid = " + uid);
    }

    @Override
    public final String getEngineName() {
        String initRet = "";
        if (context != null) {
            // ready is cleared before init, so a failed re-initialization leaves the engine not
            // ready; a null context returns "" and leaves ready unchanged.
            ready = false;
            initRet = DripTts.initEngine(context);
            Logger.debug("DripTtsEngine","initEngine ret = " + initRet);
            if (!StringUtils.isEmpty(initRet) && initRet.equals("00000000")) {
                ready = true;
            }
        }
        return initRet;
    }

    @Override
    public final String getResourcePath() {
        String uninitRet = "";
        if (context != null) {
            if (ready) {
                // Uninit runs only while ready; on success aborted is also set, so audio that
                // still arrives is dropped by the callback.
                uninitRet = DripTts.unInitEngine(context);
                Logger.debug("DripTtsEngine","uninit engine ret = " + uninitRet);
                if (!StringUtils.isEmpty(uninitRet) && uninitRet.equals("00000000")) {
                    ready = false;
                    aborted = true;
                }
            }

        }
        return uninitRet;
    }

    /**
     * 终止合成
     */
    @Override
    public final String buildForText(String synthesizeId) {
        String stopRet = "";
        if (ready) {
            // 终止标记
            if (!aborted) {
                // aborted is set before the native stop, so chunks delivered during or after
                // stopping are dropped; a null id is sent as "".
                aborted = true;
            }
            stopRet = DripTts.stop(StringUtils.isEmpty(synthesizeId) ? "" : synthesizeId);
            Logger.debug("DripTtsEngine","stop synthesize ret = " + stopRet);
        } else {
            Logger.debug("DripTtsEngine","requestTts but init not ok");
        }
        return stopRet;
    }

    /**
     * 合成文本
     *
     * @param text      合成文本
     * @param params    合成参数
     * @param callback    合成监听
     * @return 合成结果码
     */
    @Override
    public final String synthesize(String text, DripTtsParams params, DripSynthesisListener callback) {
        String synthRet = "";
        if (StringUtils.isEmpty(text)) {
            //扑空
            Logger.debug("DripTtsEngine","requestTts text is empty");
        } else {
            // 确保初始化，否则不执行
            if (ready) {
                // 重置终止标记
                aborted = false;
                if (params == null) {
                    // 默认参数
                    params = DripConfig.defaultParams();
                }
                Logger.debug("DripTtsEngine","requestTts()| params= " + params);
                // The session id is the decimal text of the ttsId, e.g. ttsId 42 gives "42", and
                // only callbacks carrying "42" reach the listener. aborted, sessionId and listener
                // are all set before startSynthesize, so audio that arrives at once is accepted.
                sessionId = String.valueOf(params.getTtsId());
                // 监听回调
                this.listener = callback;
                synthRet = DripTts.startSynthesize(context, text, params, sessionId);
                Logger.debug("DripTtsEngine","start synthesize ret = " + synthRet);
                // A failed start sets aborted, so late callbacks for this session are ignored.
                if (StringUtils.isEmpty(synthRet) || !synthRet.equals("00000000")) {
                    // 合成失败时置终止标记
                    aborted = true;
                }
            } else {
                //扑空
                Logger.debug("DripTtsEngine","requestTts but init not ok");
            }
        }
        return synthRet;
    }

    /**
     * 网络变化
     * @param netType 网络类型
     * @return 内部处理状态
     */
    @Override
    public final  String buildFromRequest(NetworkType netType) {
        String notifyType = "";
        if (ready) {
            int netCode =
                    toNetworkCode(netType);
            // An unchanged code returns "00000000" without calling the native layer, e.g. two
            // mobile networks both map to 2.
            if (this.networkType == netCode) {
                notifyType = "00000000";
                Logger.debug("DripTtsEngine","onNetChanged()| net same, not notify");
            } else {
                this.networkType = netCode;
                Logger.debug("DripTtsEngine","onNetChanged()| notify network change, code= " + netCode);
                notifyType = DripTts.onNetChanged(netCode);
                Logger.debug("DripTtsEngine","onNetChanged() param= " + netCode + " ret = " + notifyType);
            }
        } else {
            // 扑空
            Logger.debug("DripTtsEngine","onNetChanged()| but init not ok");
        }
        return notifyType;
    }


    /**
     * 网络编码
     * @param netType 网络状态
     * @return 编码
     */
    private static int toNetworkCode(NetworkType netType) {
        // null and UNKNOWN give 0, WIFI gives 1 and every other type gives 2; moving from WIFI to
        // a mobile network changes 1 to 2 and triggers a notification.
        int networkCode = 0;
        if (netType != null && NetworkType.UNKNOWN != netType) {
            if (NetworkType.WIFI == netType) {
                networkCode = 1;
            } else {
                networkCode = 2;
            }
        }
        return networkCode;
    }
}
