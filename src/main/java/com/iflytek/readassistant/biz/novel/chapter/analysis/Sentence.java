/*
 * One sentence found by SentenceSplitter with inclusive start and end offsets in the whole parsed
 * text; its content excludes the closing punctuation.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

public final class Sentence {
    int startIndex;
    int endIndex;

    String content;

    public final int getStartIndex() {
        return startIndex;
    }

    @Override
    public final String toString() {
        return "Sentence{" +
                "mContent='" + content + '\'' +
                ", mStartIndex=" + startIndex +
                ", mEndIndex=" + endIndex +
                '}';
    }
}
