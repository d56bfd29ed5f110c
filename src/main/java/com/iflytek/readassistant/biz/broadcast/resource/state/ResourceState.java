package com.iflytek.readassistant.biz.broadcast.resource.state;

/**
 * enum of speaker resource state
 *
 */
public enum ResourceState {
    /**
     * These are the values ResourceQuery.getState reports for a speaker resource.
     */
    idle,
    waitDownload,
    downloading,
    usable,
    using,
}
