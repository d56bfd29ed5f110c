package com.iflytek.ys.core.request.base;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.listener.RequestListener;
import com.iflytek.ys.core.net.HttpPoster;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlReader;
import com.iflytek.ys.core.xml.XmlWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of XML documents. sendRequest builds a "request" document (subclasses add their
 * fields in buildRequestData, then the parameter element follows), turns it into bytes
 * (toBytes, then encode), posts them to formatUrl(url) in the background and hands the answer
 * (decode, then parsed as an XmlDocument) to the callback on the main thread. The system property
 * "readassistant.server" replaces the url's scheme and host, as for the other requests.
 */
public abstract class BaseXmlRequest {
    private Callback mCallback;
    private String mContentType = "text/xml";

    @SuppressWarnings("rawtypes")
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    protected void setContentType(String contentType) {
        mContentType = contentType;
    }

    /** Tag of this request's log lines. */
    protected String getTag() {
        return "BaseXmlRequest";
    }

    /** Adds the request's own fields to the document; returns the document to send. */
    protected Object buildRequestData(Object document) {
        return document;
    }

    /** Adds a child element name holding text (empty when text is null). */
    protected void addElement(XmlElement parent, String name, String text) {
        if (parent == null || name == null) {
            return;
        }
        parent.createSubElement(name).setText(text == null ? "" : text);
    }

    protected byte[] encode(byte[] data) {
        return data;
    }

    protected byte[] decode(byte[] data) {
        return data;
    }

    protected String formatUrl(String url) {
        return url;
    }

    /** The UTF-8 text of the document. */
    protected byte[] getReadyBytes(XmlDocument document) {
        try {
            return XmlWriter.toXmlString(document).getBytes("UTF-8");
        } catch (Exception e) {
            Logger.error(getTag(), "getReadyBytes() failed", e);
            return null;
        }
    }

    protected byte[] toBytes(Object document) {
        try {
            return XmlWriter.toXmlString((XmlDocument) document).getBytes("UTF-8");
        } catch (Exception e) {
            Logger.error(getTag(), "toBytes() failed", e);
            return null;
        }
    }

    /** The encoded body for the parameter element. */
    @SuppressWarnings("rawtypes")
    protected byte[] getRequestBytes(Object params, RequestListener listener) {
        XmlDocument document = new XmlDocument();
        XmlElement root = document.createRootElement("request");
        Object data = buildRequestData(document);
        if (data instanceof XmlDocument) {
            document = (XmlDocument) data;
            root = document.getRootElement();
        }
        if (params instanceof XmlElement) {
            root.addSubElement((XmlElement) params);
        }
        byte[] bytes = toBytes(document);
        return bytes == null ? null : encode(bytes);
    }

    /** Tells the callback of an error, on the main thread; extra is not used. */
    protected void notifyError(final String code, final String msg, Object extra) {
        notifyError(code, msg, -1L);
    }

    private void notifyError(final String code, final String msg, final long requestId) {
        HttpPoster.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onError(code, msg == null ? "" : msg, requestId);
                }
            }
        });
    }

    /**
     * Sends the request in the background; the id is handed back with the answer.
     */
    public void sendRequest(final int id, String url, XmlElement params) {
        final byte[] body = getRequestBytes(params, null);
        if (body == null) {
            notifyError(HttpPoster.ERROR_PARSE, "request body is empty", (long) id);
            return;
        }
        final String target = HttpPoster.resolveUrl(formatUrl(url), null);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", mContentType);
        Logger.debug(getTag(), "sendRequest()| id = " + id + " url = " + target);
        HttpPoster.execute(new Runnable() {
            @Override
            public void run() {
                final XmlDocument result;
                try {
                    byte[] data = decode(HttpPoster.post(target, body, null, headers));
                    result = data == null ? null : XmlReader.parse(new String(data, "UTF-8"));
                } catch (Exception e) {
                    Logger.error(getTag(), "sendRequest()| failed, url = " + target, e);
                    notifyError(e instanceof HttpPoster.ServerException ? HttpPoster.ERROR_SERVER
                            : HttpPoster.ERROR_NETWORK, e.getMessage(), (long) id);
                    return;
                }
                if (result == null) {
                    notifyError(HttpPoster.ERROR_PARSE, "bad document", (long) id);
                    return;
                }
                HttpPoster.MAIN.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onResult(result, id);
                        }
                    }
                });
            }
        });
    }
}
