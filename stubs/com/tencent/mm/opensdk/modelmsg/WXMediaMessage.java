// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not on Maven Central):
// a message to share: title, description, thumbnail and content.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    @Override
    public String toString() {
        return "WXMediaMessage{title=" + title + ", description=" + description + ", media=" + mediaObject + "}";
    }
}
