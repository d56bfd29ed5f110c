/*
 * Contract for an engine-specific builder that names its engine, builds request strings, starts
 * synthesis and reports a resource path.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.util.system.NetworkType;

public interface TtsRequestBuilder {
    String getEngineName();

    String buildFromRequest(NetworkType netType);
    String buildForText(String text);
    String synthesize(String text, DripTtsParams params, DripSynthesisListener listener);
    String getResourcePath();
}
