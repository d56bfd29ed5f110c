// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// the text of a Weibo post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;

    @Override
    public String toString() {
        return "TextObject{" + text + "}";
    }
}
