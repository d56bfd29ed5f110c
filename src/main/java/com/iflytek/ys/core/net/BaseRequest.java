/*
 * Builds and sends one protobuf request and delivers its outcome. execute serializes the parameter
 * message as the body and the base message into the X-Base header, both on the calling thread,
 * then runs the post on HttpPoster's pool. parse turns the answer bytes into the result type.
 * Every outcome, result or error, reaches the callback through the main-thread handler. Subclasses
 * supply the envelope, the base message, the command path and a name for log lines.
 */
package com.iflytek.ys.core.net;

import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.RequestEncrypt;
import com.iflytek.ys.core.net.proto.ProtoRequest;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * A protobuf request: the parameter message is posted to the request's url (the request name)
 * with the path as command and the method as version; the answer is decoded into the result class
 * and handed to the callback on the main thread.
 */
public abstract class BaseRequest<BASE, PARAM, RESULT> {
    private static final String TAG = "BaseRequest";

    /**
     * Chooses how parse decodes the answer: null, byte[], String, or a class built through its
     * no-argument constructor.
     */
    private final Class<RESULT> mResultClass;
    private Callback<RESULT> mCallback;
    private boolean mForceRefresh;
    private boolean mSkipError;
    private RequestEncrypt mEncrypt;
    /**
     * Sent as X-Version on every request; setMethod keeps it non-null, so the header is empty text
     * rather than missing.
     */
    private String mMethod = "";

    protected BaseRequest(Class<RESULT> resultClass) {
        mResultClass = resultClass;
    }

    public abstract String getPath();

    protected abstract String getServiceName();

    public abstract BASE getBase();

    protected abstract ProtoRequest<BASE, PARAM> createRequest();

    public void setCallback(Callback<RESULT> callback) {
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

    /**
     * Sends the request in the background and returns its id.
     *
     * @param requestName the url of the service
     */
    public long execute(int requestType, final String requestName, PARAM param, boolean cacheEnabled) {
        // Ids come from HttpPoster's shared counter, so they are distinct across all request
        // kinds. The caller gets the id before any callback runs, because even immediate errors
        // are posted to the main thread.
        final long requestId = HttpPoster.nextId();
        final ProtoRequest<BASE, PARAM> request = createRequest();
        // A null envelope still uses up an id, and its ERROR_PARAM ("-4") reaches the callback
        // later on the main thread.
        if (request == null) {
            deliverError(requestId, HttpPoster.ERROR_PARAM, "request is null");
            return requestId;
        }
        request.setBase(getBase());
        request.setParam(param);
        final String url = HttpPoster.resolveUrl(requestName, getPath());
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-protobuf");
        headers.put("X-Version", mMethod);
        // The base travels in a header as Base64 without line breaks, and the header is left out
        // when the base is null or serializes to zero bytes.
        byte[] base = request.baseToByteArray();
        if (base != null && base.length > 0) {
            headers.put("X-Base", Base64.encodeToString(base, Base64.NO_WRAP));
        }
        // Serialized here on the calling thread, so later changes to param do not affect what is
        // sent.
        final byte[] body = request.toByteArray();
        Logger.debug(TAG, getServiceName() + " execute()| url= " + url + " force= " + mForceRefresh);
        HttpPoster.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try {
                    // ServerException means a non-200 status and maps to ERROR_SERVER ("-2"). Any
                    // other failure, including a url not starting with http, maps to ERROR_NETWORK
                    // ("-1").
                    data = HttpPoster.post(url, body, mEncrypt, headers);
                } catch (Exception e) {
                    Logger.error(TAG, getServiceName() + " request failed, url= " + url, e);
                    deliverError(requestId, e instanceof HttpPoster.ServerException
                            ? HttpPoster.ERROR_SERVER : HttpPoster.ERROR_NETWORK, e.getMessage());
                    return;
                }
                final RESULT result;
                try {
                    // A decoding failure is reported apart from transport failures, as ERROR_PARSE
                    // ("-3").
                    result = parse(data);
                } catch (Exception e) {
                    Logger.error(TAG, getServiceName() + " parse failed", e);
                    deliverError(requestId, HttpPoster.ERROR_PARSE, e.getMessage());
                    return;
                }
                // The callback is read when this runs on the main thread; with none set, the
                // result is dropped.
                HttpPoster.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onResult(result, requestId);
                        }
                    }
                });
            }
        });
        return requestId;
    }

    @SuppressWarnings("unchecked")
    private RESULT parse(byte[] data) throws Exception {
        // With no result class, the callback gets a null result on success.
        if (mResultClass == null) {
            return null;
        }
        if (mResultClass == byte[].class) {
            return (RESULT) data;
        }
        if (mResultClass == String.class) {
            return (RESULT) new String(data, "UTF-8");
        }
        // Needs an accessible no-argument constructor; otherwise this throws and execute reports
        // ERROR_PARSE. A class that is not a MessageNano comes back as a default instance, and the
        // data is ignored.
        RESULT result = mResultClass.getDeclaredConstructor().newInstance();
        if (result instanceof MessageNano) {
            MessageNano.mergeFrom((MessageNano) result, data);
        }
        return result;
    }

    private void deliverError(final long requestId, final String code, final String desc) {
        HttpPoster.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    // A null description becomes empty text, so onError never receives null.
                    mCallback.onError(code, desc == null ? "" : desc, requestId);
                }
            }
        });
    }

    protected boolean isSkipError() {
        return mSkipError;
    }
}
