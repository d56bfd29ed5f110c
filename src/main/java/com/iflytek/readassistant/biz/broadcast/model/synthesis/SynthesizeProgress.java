/*
 * Holds where the reader stands in the text being synthesized: summaries of the previous and
 * current sentence, their start offsets, the position resolved into the original text, a flag for
 * whether that resolving is done, and a charset. Every field is set and read back through its own
 * accessor, with no checks, derivation or synchronization, and toString dumps them all for
 * logging.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 保存合成器当前读的进度
 */
public final class SynthesizeProgress {

    /** 前一句（摘要）*/
    private String prevContent;

    /** 当前句（摘要）*/
    private String currentContent;

    /** 上一句，对应原文的起始位置 */
    private int lastTxtPos;

    /** 当前句，对应原文的起始位置 */
    private int currentTxtPos;

    /** 解析到原文的位置 */
    private int originalPos;

    /** 标记进度是否已处理 */
    private boolean progressResolved;

    /**
     * Null until setCharset is called.
     */
    private String charset;

    /**
     * prevContent and currentContent have no getters; being private, they are read only by
     * toString.
     */
    public final void setPrevContent(String content) {
        this.prevContent = content;
    }

    public final void setCurrentContent(String content) {
        this.currentContent = content;
    }

    public final int getCurrentTxtPos() {
        return currentTxtPos;
    }

    /**
     * Positions start at 0; no setter checks range or that lastTxtPos precedes currentTxtPos.
     */
    public final void setCurrentTxtPos(int currentTxtPos) {
        this.currentTxtPos = currentTxtPos;
    }

    public final int getLastTxtPos() {
        return lastTxtPos;
    }

    public final void setLastTxtPos(int lastTxtPos) {
        this.lastTxtPos = lastTxtPos;
    }

    public final int getOriginalPos() {
        return originalPos;
    }

    public final void setOriginalPos(int originalPos) {
        // Setting currentTxtPos or lastTxtPos never changes originalPos; each value moves only
        // through its own setter.
        this.originalPos = originalPos;
    }

    public final boolean isProgressResolved() {
        return progressResolved;
    }

    /**
     * Starts false until set.
     */
    public final void setProgressResolved(boolean progressResolved) {
        this.progressResolved = progressResolved;
    }

    /**
     * 进度是否已处理完（已映射到原文位置）
     */
    public final boolean isFinished() {
        // Returns the same flag as isProgressResolved, so setProgressResolved(true) makes both
        // report true; there is no separate finished state.
        return progressResolved;
    }

    public final String getCharset() {
        return charset;
    }

    public final void setCharset(String charset) {
        // Stored as given; nothing here checks the name against known charsets.
        this.charset = charset;
    }

    @Override
    public final String toString() {
        // The two content fields are quoted but charset is not, and any null field prints as the
        // word null.
        return "SynthesizeProgress{" +
                "mPrevContent='" + prevContent + '\'' +
                ", mCurrentContent='" + currentContent + '\'' +
                ", mLastTxtPos=" + lastTxtPos +
                ", mCurrentTxtPos=" + currentTxtPos +
                ", mOriginalPos=" + originalPos +
                ", mProgressResolved=" + progressResolved +
                ", mCharset=" + charset +
                '}';
    }
}
