package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.util.request.RequestCallback;

/**
 * Each implementation is one named engine turning requests or text into strings.
 */
public interface TtsRequestBuilder {
    String getEngineName();

    String buildFromRequest(RequestCallback request);
    String buildForText(String text);
    String synthesize(String text, DripTtsParams params, DripSynthesisListener listener);
    String getResourcePath();
}
