package com.iflytek.ys.common.tts.webwav.engine;

public interface WebTtsDataSink {

    /**
     * Receives one chunk of audio bytes. isFirst flags the first chunk of a session.
     */
    boolean onData(final byte[] data, boolean isFirst);
}
