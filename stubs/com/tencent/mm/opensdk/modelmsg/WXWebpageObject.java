// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not on Maven Central):
// a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;

    @Override
    public int type() {
        return 5;
    }
}
