/*
 * Builds and sends the version-check request. checkVersion assembles an XmlDocument whose
 * "request" root holds the common head from RequestBuilder and a "param" element with the current
 * version code. It then passes that document and the fixed URL to the inherited request method and
 * returns its long. buildUrl and getTag are hooks the superclass calls.
 */
package com.iflytek.readassistant.biz.version.check;

import com.iflytek.readassistant.biz.http.request.JsonRequest;
import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 版本检查请求：request{base, param{vercode}}，应答为 status、descinfo 和 version{name, code, desc, url}。
 */
final class VersionCheckRequest extends JsonRequest {
    private static final String URL = "http://api.voiceapp.example/kting/version";

    long checkVersion(int currentVersionCode) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRootElement("request");
        root.addSubElement(RequestBuilder.newInstance().buildRequest());
        XmlElement param = root.createSubElement("param");
        // The code is sent as decimal text, so 120 becomes "120".
        putJsonField(param, "vercode", String.valueOf(currentVersionCode));
        return request(URL, document);
    }

    @Override
    protected String buildUrl(String url) {
        return BaseRequest.resolveUrl(url);
    }

    @Override
    protected String getTag() {
        return "VersionCheckRequest";
    }
}
