/*
 * Result of TextPositionHelper.calculatePos: the character range of newly synthesised text, its
 * cleaned content and the content reported before it.
 */
package com.iflytek.ys.common.synthlog.msc;

public final class TextPosition {
    public int lastTextPos;
    public int currTextPos;
    public String currentContent;
    public String prevContent;

    @Override
    public final String toString() {
        return "RecognizePosition [lastTextPos=" + lastTextPos + ", currTextPos="
                + currTextPos + ", mCurrentContent=" + currentContent + ", mPrevContent=" +
                prevContent + "]";
    }
}
