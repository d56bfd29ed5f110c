package com.iflytek.ys.core.net.proto;

/**
 * Makes the parts of a protobuf request: the common base message and the request envelope.
 */
public interface ParamSource<BASE, PARAM> {
    BASE newBase();

    ProtoRequest<BASE, PARAM> newRequest();
}
