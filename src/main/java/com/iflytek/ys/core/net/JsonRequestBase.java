/*
 * Sends one XML request built from XmlElements and delivers the parsed answer document. execute
 * assembles a "request" root holding the base element and then the parameter element, and
 * serializes it to UTF-8 on the calling thread. It then hands the post to HttpPoster's pool. The
 * answer text is parsed with XmlReader and, like every error, reaches the callback through the
 * main-thread handler. Ids, headers and error codes follow the same pattern as the protobuf
 * requests.
 */
package com.iflytek.ys.core.net;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.RequestEncrypt;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlReader;
import com.iflytek.ys.core.xml.XmlWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of XML documents: the base element and the parameter element are posted in a
 * "request" document to the request's url (the request name) with the path as command; the
 * answer document goes to the callback on the main thread.
 */
public abstract class JsonRequestBase {
    private static final String TAG = "JsonRequestBase";

    /**
     * Typed for XmlDocument answers, but setCallback takes a raw Callback, so any callback is
     * accepted without a check.
     */
    private Callback<XmlDocument> mCallback;
    private boolean mForceRefresh;
    private boolean mSkipError;
    private RequestEncrypt mEncrypt;
    private String mMethod = "";

    public abstract String getPath();

    protected abstract String getServiceName();

    public abstract Object getBase();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setForceRefresh(boolean forceRefresh) {
        mForceRefresh = forceRefresh;
    }

    public void setSkipError(boolean skipError) {
        mSkipError = skipError;
    }

    public void setEncrypt(RequestEncrypt encrypt) {
        mEncrypt = encrypt;
    }

    public void setMethod(String method) {
        mMethod = method == null ? "" : method;
    }

    public long execute(int requestType, String requestName, XmlElement param, boolean cacheEnabled) {
        // Drawn from the shared counter, so it never collides with ids of other request kinds.
        final long requestId = HttpPoster.nextId();
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRootElement("request");
        Object base = getBase();
        // A base that is not an XmlElement, null included, is left out. When present, the base
        // comes before the parameter.
        if (base instanceof XmlElement) {
            root.addSubElement((XmlElement) base);
        }
        if (param != null) {
            root.addSubElement(param);
        }
        final String url = HttpPoster.resolveUrl(requestName, getPath());
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "text/xml; charset=utf-8");
        // Always sent, as empty text when no method is set.
        headers.put("X-Version", mMethod);
        final byte[] body;
        try {
            // A serialization failure is reported as ERROR_PARAM ("-4") on the main thread, and
            // the id is still returned.
            body = XmlWriter.toXmlString(document).getBytes("UTF-8");
        } catch (Exception e) {
            deliverError(requestId, HttpPoster.ERROR_PARAM, e.getMessage());
            return requestId;
        }
        Logger.debug(TAG, getServiceName() + " execute()| url= " + url + " force= " + mForceRefresh);
        HttpPoster.execute(new Runnable() {
            @Override
            public void run() {
                final XmlDocument result;
                try {
                    // Posting and parsing share one catch. An exception from XmlReader.parse is
                    // therefore reported as ERROR_NETWORK, like a transport failure. ERROR_SERVER
                    // comes only from a non-200 status.
                    byte[] data = HttpPoster.post(url, body, mEncrypt, headers);
                    result = XmlReader.parse(new String(data, "UTF-8"));
                } catch (Exception e) {
                    Logger.error(TAG, getServiceName() + " request failed, url= " + url, e);
                    deliverError(requestId, e instanceof HttpPoster.ServerException
                            ? HttpPoster.ERROR_SERVER : HttpPoster.ERROR_NETWORK, e.getMessage());
                    return;
                }
                // ERROR_PARSE ("-3") is used only when the parser returns null instead of
                // throwing.
                if (result == null) {
                    deliverError(requestId, HttpPoster.ERROR_PARSE, "bad document");
                    return;
                }
                HttpPoster.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the main thread when this runs; with no callback, the answer is
                        // dropped.
                        if (mCallback != null) {
                            mCallback.onResult(result, requestId);
                        }
                    }
                });
            }
        });
        return requestId;
    }

    private void deliverError(final long requestId, final String code, final String desc) {
        HttpPoster.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    // Null descriptions become empty text.
                    mCallback.onError(code, desc == null ? "" : desc, requestId);
                }
            }
        });
    }

    protected boolean isSkipError() {
        return mSkipError;
    }
}
