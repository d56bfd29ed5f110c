/*
 * Cuts a large text into TextSegment pieces of at most maxParagraphLength characters, which
 * ChunkCursor later regroups into chunks under the same limit. split breaks the text at newlines
 * and cuts each overlong line further. It prefers a punctuation mark within the last 100 positions
 * before the limit. Each piece keeps whatever preceded it (a newline, a moved punctuation mark, or
 * nothing) as its prefix. The splitter owns one current cursor, which every split or reset
 * replaces.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.text.TextUtils;

import com.iflytek.ys.core.util.ParseUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class LargeTextSplitter {
    /**
     * Package-visible so ChunkCursor reads it directly; split and reset clear it.
     */
    List<TextSegment> paragraphs = new ArrayList<>();
    /**
     * Defaults to 500. enlargeLimit raises it to 1000 for later split calls and for every cursor.
     */
    int maxParagraphLength = 500;
    /**
     * Serves both as the regex for String.split and as the prefix of each whole line; a newline
     * has no special regex meaning.
     */
    private String lineSeparator = "\n";
    private ChunkCursor cursor = new ChunkCursor(this);

    public final void split(String largeText) {
        paragraphs.clear();

        // A fresh cursor is made even when the text is empty; it then has nothing to read.
        cursor = new ChunkCursor(this);

        if(TextUtils.isEmpty(largeText)) {
            if (Logger.isDebugEnabled()) {
                Logger.debug("LargeTxtSplitter","split() largeText is empty, return");
            }

            return ;
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug("LargeTxtSplitter","split() largeText length = "+largeText.length());
        }

        // String.split drops trailing empty strings, so newlines at the end add no segments, while
        // blank lines in between become empty segments.
        String[] sentences = largeText.split(lineSeparator);
        if (Logger.isDebugEnabled()) {
            Logger.debug("LargeTxtSplitter","split() split with '"
                    + lineSeparator + "', split "+sentences.length+" paragraphs");
        }
        int normalLen = 0;
        int largeLen = 0;
        for(int i = 0; i < sentences.length; i++) {
            String sentence = sentences[i];

            // A line within the limit becomes one segment with the newline as prefix, the first
            // line included.
            if(sentence.length() <= maxParagraphLength) {
                TextSegment paragraph = new TextSegment(this, sentence);
                paragraph.setPrefix(lineSeparator);

                addParagraph(paragraph, true);
                normalLen ++;
            }else {//如果句子超过最大长度，就需要分段读
                String prefix = lineSeparator;
                // Example with limit 500: indices 499 down to 400 are searched for a punctuation
                // mark (minIdx 399 is excluded).
                while (sentence.length() > maxParagraphLength){
                    int lessIdx = maxParagraphLength - 1;
                    int minIdx = maxParagraphLength - 1 - 100;
                    boolean endsWithPunctuation = false;
                    //优先考虑以标点符号结尾
                    for (; lessIdx > minIdx; lessIdx--) {
                        endsWithPunctuation = ParseUtils.isPunctuation(sentence.charAt(lessIdx));
                        if (endsWithPunctuation) {
                            break;
                        }
                    }

                    // The piece ends just before the mark. For example, a mark at 480 gives a
                    // 480-char piece, the mark becomes the next piece's prefix, and the rest
                    // starts at 481.
                    if (endsWithPunctuation) {
                        //以标点符号为结尾的结尾符号添加在下一个语句之前
                        String subSentence = sentence.substring(0, lessIdx);

                        TextSegment splitPart = new TextSegment(this, subSentence);
                        splitPart.setPrefix(prefix);
                        addParagraph(splitPart, false);

                        prefix = ""+sentence.charAt(lessIdx);
                        sentence = sentence.substring(lessIdx + 1);
                    }else{
                        // With no mark in range, the line is cut hard at the limit and the next
                        // piece gets an empty prefix.
                        String subSentence = sentence.substring(0, maxParagraphLength);
                        TextSegment splitPart = new TextSegment(this, subSentence);
                        splitPart.setPrefix(prefix);
                        addParagraph(splitPart, false);

                        prefix = "";
                        sentence = sentence.substring(maxParagraphLength);
                    }
                }

                //剩余内容不为空时添加为最后一段
                if(!sentence.isEmpty()) {
                    TextSegment paragraph = new TextSegment(this, sentence);
                    paragraph.setPrefix(prefix);

                    addParagraph(paragraph, false);
                }

                // Counts original lines that needed cutting, not the pieces produced; the count
                // only feeds the log.
                largeLen ++;
            }
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug("LargeTxtSplitter","split() normal count = "+normalLen+", largeCount = "+largeLen+" final count = "+ paragraphs.size());
        }
    }

    /**
     * isFull only affects the log; every segment is appended in order.
     */
    private void addParagraph(TextSegment paragraph, boolean isFull) {
        int idx = paragraphs.size();
        String paraText = paragraph.getText();
        String preview = paraText.substring(0, paraText.length()<=10?paraText.length():10);
        if (Logger.isDebugEnabled()) {
            Logger.debug("LargeTxtSplitter","add() paragraph "+idx+" first sentence = '"
                    +preview+"' isFull = "+isFull);
        }
        paragraphs.add(paragraph);
    }

    public final void reset() {
        paragraphs.clear();
        cursor = new ChunkCursor(this);
    }

    /**
     * Nothing in this class lowers the limit again.
     */
    public final void enlargeLimit() {
        maxParagraphLength = 1000;
    }

    /**
     * A temporary cursor is used, so the splitter's own cursor keeps its position. Example, limit
     * 500, texts 300, 250 and 100 with one-char prefixes: the chunks are [300] and
     * [250+1+100=351], giving 2.
     */
    public final int countChunks() {
        int count = 0;
        ChunkCursor tempCursor = new ChunkCursor(this);
        while(tempCursor.hasNext()) {
            tempCursor.next();

            count ++;
        }
        return count;
    }

    /**
     * split and reset replace this cursor. A reference held from before still reads the
     * splitter's new paragraphs from its old index.
     */
    public final ChunkCursor getCursor() {
        return cursor;
    }

    /**
     * Accepts any cursor, such as one saved earlier with ChunkCursor.copy; it is not checked
     * against this splitter.
     */
    public final void setCursor(ChunkCursor cursor) {
        this.cursor = cursor;
    }
}
