package com.iflytek.ys.common.tts.webwav.engine;

public interface WebTtsDataSink {

    /**
     * Receives one chunk of audio bytes. isLast flags the final chunk.
     */
    boolean onData(final byte[] data, boolean isLast);
}
