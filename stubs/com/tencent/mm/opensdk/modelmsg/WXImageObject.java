// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not on Maven Central):
// a shared image, by local path.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements IMediaObject {
    public String imagePath;

    @Override
    public int type() {
        return 2;
    }
}
