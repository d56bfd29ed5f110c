// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not on Maven Central):
// the content of a shared message.
package com.tencent.mm.opensdk.modelmsg;

public interface IMediaObject {
    int type();
}
