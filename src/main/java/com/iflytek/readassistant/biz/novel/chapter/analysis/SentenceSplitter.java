/*
 * Indexes a text by line and finds the sentence covering a character offset. parse records each
 * non-blank line as a Paragraph with its offsets in the whole text. getSentenceAt splits
 * paragraphs into sentences on demand at PUNCTUATION marks and caches them in each paragraph. It
 * returns the first sentence ending at or after the offset. parse must run first, and calling it
 * again drops all paragraphs with their cached sentences.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.convert.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SentenceSplitter {
    private String text;
    /**
     * Filled only by parse and exposed live by getParagraphs.
     */
    private List<Paragraph> paragraphs = new ArrayList<>();
    private Sentence currentSentence;
    private Paragraph currentParagraph;
    /**
     * Holds both the full-width and the ASCII comma, exclamation mark, question mark and
     * semicolon, plus the ideographic full stop. The ASCII period is absent, so '.' never ends a
     * sentence.
     */
    private static final char[] PUNCTUATION = {'，', '。', '！', '？', '；', ',', '!', '?', ';'};

    public final void parse(String text) {
        this.text = text;

        paragraphs.clear();
        currentParagraph = null;
        currentSentence = null;

        if(TextUtils.isEmpty(this.text)) {
            return;
        }

        // Splitting on \n alone keeps any \r inside the line, and each line is counted as followed
        // by exactly one newline.
        String[] lines = this.text.split("\n");

        int offset = 0;
        for(String line : lines) {
            // A blank line gets no Paragraph but still advances the offset by its length plus the
            // newline.
            if(AppUtils.isBlank(line)) {
                offset += line.length() + 1;//一个换行符
                continue;
            }

            Paragraph paragraph = new Paragraph();
            paragraph.content = line;
            paragraph.startIndex = offset;
            // Offsets are inclusive. For example, in "ab\ncd" the paragraph ab spans 0 to 1 and cd
            // spans 3 to 4.
            paragraph.endIndex = paragraph.startIndex + line.length()-1;
            paragraphs.add(paragraph);
            offset += paragraph.content.length();
            //每行内容后面有一个换行符
            offset ++;
        }
    }

    public final List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    /**
     * Returns null for a negative offset, before parse, or past the last sentence. An offset on a
     * mark or between paragraphs resolves to the next sentence, since sentences are matched by
     * their end only.
     */
    public final Sentence getSentenceAt(int offset) {
        if(offset < 0) {
            return null;
        }
        Sentence sentence = null;
        if(!paragraphs.isEmpty()) {
            for(Paragraph paragraph : paragraphs) {
                // Paragraphs ending before the offset are skipped without building their
                // sentences.
                if(offset > paragraph.endIndex) {
                    continue;
                }

                // Sentences are built the first time a paragraph is needed and then cached in it.
                if(paragraph.sentences == null && paragraph.sentences == null) {
                    paragraph.sentences = new ArrayList<>();
                    if(!TextUtils.isEmpty(paragraph.content)) {
                        char[] chars = paragraph.content.toCharArray();
                        StringBuilder subsentence = new StringBuilder();
                        //解析每行内容
                        for(int i = 0; i < chars.length; i ++) {
                            boolean punction = isPunctuation(chars[i]);
                            // A mark with nothing collected yet is dropped, so leading marks and
                            // runs of marks make no empty sentences.
                            if(subsentence.length() == 0) {
                                if(!punction) {
                                    subsentence.append(chars[i]);
                                }
                                continue;
                            }
                            if(punction) {//遇到标点时结束当前句子
                                Sentence item = new Sentence();
                                item.content = subsentence.toString();

                                // A mark at i closes the sentence at i-1. Example: content "ab,cd"
                                // starting at offset 10 gives ab spanning 10 to 11 and the tail cd
                                // spanning 13 to 14.
                                item.endIndex = paragraph.startIndex + i -1;
                                item.startIndex = item.endIndex - subsentence.length() +1;
                                paragraph.sentences.add(item);
                                subsentence.setLength(0);
                            }else{
                                subsentence.append(chars[i]);
                            }
                        }

                        // Text after the last mark becomes a final sentence ending at the
                        // paragraph's end.
                        if(subsentence.length() != 0) {
                            Sentence item = new Sentence();
                            item.content = subsentence.toString();

                            item.endIndex = paragraph.startIndex + paragraph.content.length() -1;
                            item.startIndex = item.endIndex - subsentence.length() + 1;
                            paragraph.sentences.add(item);
                        }
                    }
                }

                // With the example above, offset 12 falls on the comma and returns cd.
                for(Sentence item : paragraph.sentences) {
                    if(offset > item.endIndex) {
                        continue;
                    }else{
                        sentence = item;
                        break;
                    }
                }

                //当前段落中没有找到时继续查找下一段
                if(sentence != null) {
                    break;
                }
            }
        }

        return sentence;
    }

    /**
     * Linear scan of the nine entries in PUNCTUATION.
     */
    private static boolean isPunctuation(char c) {
        boolean isPunctuation = false;
        for(int i = 0; i < PUNCTUATION.length; i ++) {
            if(PUNCTUATION[i] == c) {
                isPunctuation = true;
                break;
            }
        }
        return isPunctuation;
    }
}
