/*
 * One piece cut by LargeTextSplitter, plus the prefix that preceded it (a newline, a punctuation
 * mark or empty); ChunkCursor places prefixes between pieces.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

final class TextSegment {
    private String text;
    private String prefix;
    final LargeTextSplitter owner;

    public TextSegment(LargeTextSplitter splitter, String text) {
        this.owner = splitter;
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
