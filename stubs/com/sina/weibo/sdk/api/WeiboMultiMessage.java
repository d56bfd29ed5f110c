// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// a Weibo post: text and/or image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;

    @Override
    public String toString() {
        return "WeiboMultiMessage{" + textObject + ", " + imageObject + "}";
    }
}
