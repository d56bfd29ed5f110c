/*
 * Plain holder for one non-blank line found by SentenceSplitter: its text, its inclusive start and
 * end offsets in the parsed text, and its sentences, which stay null until getSentenceAt first
 * reaches it.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import java.util.List;

public final class Paragraph {
    List<Sentence> sentences;
    String content;
    int startIndex;
    int endIndex;

    public final String getContent() {
        return content;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    @Override
    public final String toString() {
        return "Paragraph{" +
                "mContent='" + content + '\'' +
                ", mStartIndex=" + startIndex +
                ", mEndIndex=" + endIndex +
                '}';
    }
}
