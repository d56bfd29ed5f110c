// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// the image of a Weibo post, by local path.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;

    @Override
    public String toString() {
        return "ImageObject{" + imagePath + "}";
    }
}
