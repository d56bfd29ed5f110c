/*
 * Maps the byte progress reported during synthesis back to character ranges of the text being
 * spoken. setText stores the text and resets all progress. Each calculatePos call continues from
 * where the previous one stopped, summing per-character encoded lengths until the given byte
 * position is reached, and returns the newly covered range with its cleaned text. All progress
 * fields are guarded by lock, and positions are shifted when the first segment held a pause tag.
 */
package com.iflytek.ys.common.synthlog.msc;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.regex.Pattern;

public final class TextPositionHelper {
    private String text;
    /**
     * Index of the last character reached; the next call starts one after it.
     */
    private int lastCharPos = 0;
    private int lastBytePos = 0;
    /**
     * Zero only before the first call after setText, which makes that call start at index 0
     * instead of lastCharPos + 1.
     */
    private int callCount = 0;
    private String prevContent;
    /**
     * Byte length of a pause tag found in the first segment; it stays set until setText.
     */
    private int tagBytes = 0;
    private Object lock = new Object();

    public final void setText(String txt) {
        synchronized (lock) {
            text = txt;
            lastCharPos = 0;
            lastBytePos = 0;
            prevContent = null;
            callCount = 0;
            tagBytes = 0;
        }
    }

    public final TextPosition calculatePos(int bytePos, String encoding) {
        Logger.debug("TextPositionHelper", "calculatePos bytePos = " + bytePos
                + " charset= " + encoding);
        TextPosition textPos = null;
        synchronized (lock) {
            // With no text, or a byte position behind the last one, the call returns null and
            // changes nothing.
            if ((text != null) && (lastBytePos <= bytePos)) {
                textPos = new TextPosition();
                if (!TextUtils.isEmpty(prevContent)) {
                    textPos.prevContent = prevContent;
                }
                int addBytePos = 0;
                addBytePos += lastBytePos;
                int startPos = 0;
                startPos += lastCharPos + 1;
                if (callCount == 0) {
                    startPos = 0;
                }
                textPos.lastTextPos = startPos;

                // Example with characters of 2 bytes each: a first call with bytePos 4 sums 2 then
                // 4, stops at i = 1 and returns range 0..1. A next call with bytePos 8 starts at i
                // = 2 from 4 bytes and stops at i = 3.
                for (int i = startPos; i < text.length(); i++) {
                    char textChar = text.charAt(i);
                    addBytePos += StringUtils.charByteLength(textChar, encoding);
                    Logger.debug("TextPositionHelper", " i = " + i +
                            " addBytePos = " + addBytePos +
                            " textChar = " + textChar);
                    if (addBytePos >= bytePos) {
                        lastCharPos = i;
                        lastBytePos = addBytePos;
                        break;
                    }
                }

                // If the text ends before bytePos is reached, lastCharPos is unchanged, so after
                // the first call the content is empty.
                textPos.currTextPos = lastCharPos;
                textPos.currentContent = text.substring(textPos.lastTextPos, textPos.currTextPos + 1);

                callCount++;

                // a leading pause tag shifts all later positions by its byte length
                if (textPos.lastTextPos == 0) {
                    String tag = null;
                    String s = textPos.currentContent;
                    if (!TextUtils.isEmpty(s)) {
                        if (s.contains("[p3000]")) {
                            tag = "[p3000]";
                        } else if (s.contains("<break time=\"3000ms\"/>")) {
                            tag = "<break time=\"3000ms\"/>";
                        }
                    }
                    if (!TextUtils.isEmpty(tag)) {
                        tagBytes = countBytes(tag, encoding);
                    }
                }
                // Nonzero positions are reduced by tagBytes, e.g. with tagBytes 7 the range 10..15
                // becomes 3..8; a position of 0 stays.
                if (tagBytes > 0) {
                    if (textPos.lastTextPos > 0) {
                        textPos.lastTextPos -= tagBytes;
                    }
                    if (textPos.currTextPos > 0) {
                        textPos.currTextPos -= tagBytes;
                    }
                }

                textPos.currentContent = cleanText(textPos.currentContent);

                Logger.debug("TextPositionHelper", "position = "
                        + textPos.toString());

                // punctuation-only segments are not reported
                if (textPos.currentContent.equals("@@skip@@")) {
                    // Keeping the earlier content preserves the last non-skipped segment as
                    // prevContent for the next call.
                    prevContent = textPos.prevContent;
                    textPos = null;
                } else {
                    prevContent = textPos.currentContent;
                }
            }
        }
        return textPos;
    }

    public final String getText() {
        return text;
    }

    private static String cleanText(String txt) {
        String ret = "";
        if (TextUtils.isEmpty(txt)) {
            return ret;
        } else {
            try {
                ret = txt;
                Pattern pat = Pattern.compile("[\\p{P}+~$`^=|<>\uFF5E\uFF40\uFF04\uFF3E\uFF0B\uFF1D\uFF5C\uFF1C\uFF1E\uFFE5\u00D7]*");
                if (pat.matcher(txt.trim()).matches()) {
                    ret = "@@skip@@";
                } else {
                    if (ret.contains("[p3000]")) {
                        ret = ret.replace("[p3000]", "");
                    }
                    if (ret.contains("<break time=\"3000ms\"/>")) {
                        ret = ret.replace("<break time=\"3000ms\"/>", "");
                    }

                }
            } catch (Exception ex) {
                Logger.warn("TextPositionHelper", "", ex);
            }
            return ret;
        }
    }

    /**
     * Sums each character's encoded length with the same helper calculatePos uses, so tag shifts
     * are counted like positions; 0 for empty text.
     */
    private static int countBytes(String text, String encoding) {
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            count = 0;
            for (int i = 0; i < text.length(); i++) {
                char textChar = text.charAt(i);
                count += StringUtils.charByteLength(textChar, encoding);
            }
        }
        return count;
    }
}
