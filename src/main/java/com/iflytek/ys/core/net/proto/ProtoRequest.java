package com.iflytek.ys.core.net.proto;

import com.google.protobuf.nano.MessageNano;

/**
 * A protobuf request: the common base message and the action parameter. The parameter message
 * is the request body; the base message travels beside it.
 */
public class ProtoRequest<BASE, PARAM> {
    private BASE mBase;
    private PARAM mParam;

    public ProtoRequest() {
    }

    public BASE getBase() {
        return mBase;
    }

    public void setBase(BASE base) {
        mBase = base;
    }

    public PARAM getParam() {
        return mParam;
    }

    public void setParam(PARAM param) {
        mParam = param;
    }

    /** Bytes of the parameter message (empty when it is not a protobuf message). */
    public byte[] toByteArray() {
        return mParam instanceof MessageNano ? MessageNano.toByteArray((MessageNano) mParam) : new byte[0];
    }

    /** Bytes of the base message, or null. */
    public byte[] baseToByteArray() {
        return mBase instanceof MessageNano ? MessageNano.toByteArray((MessageNano) mBase) : null;
    }
}
