/*
 * Fixes encodeParam and decodeResult as chains of hooks. Subclasses implement only serializeParam
 * and parseResponse. They may override the three identity defaults to change the value or the
 * bytes between stages. Exceptions from any stage are not caught here; they reach AbstractRequest,
 * which reports them as a failure code.
 */
package com.iflytek.readassistant.biz.http.request;

import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * 需要对参数进行编码的请求
 * <p>
 * 编码步骤为：
 * <p>
 * preprocessParam => serializeParam => processRequestBytes
 * <p>
 * 编码的输入为请求参数，经过预处理、序列化、字节流处理等步骤
 * 返回最终的字节流参数。
 * <p>
 * 同样地，响应字节流先经过 processResponseBytes 处理，再由 parseResponse 解析，
 * 最终返回 Result 结果
 *
 * @param <Param>  参数输入类型
 * @param <Result> 返回值结果类型
 */
public abstract class EncodedRequest<Param, Result> extends AbstractRequest<Param, Result> {

    @Override
    protected final byte[] encodeParam(Param param) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "request param = " + param);
        }
        // The param is logged before and after preprocessParam, so a change made by an override
        // shows in debug output.
        param = preprocessParam(param);
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "final param = " + param);
        }
        byte[] paramBytes = serializeParam(param);
        paramBytes = processRequestBytes(paramBytes);
        return paramBytes;
    }

    protected Param preprocessParam(Param param) {
        return param;
    }

    protected abstract byte[] serializeParam(Param param);

    protected byte[] processRequestBytes(byte[] bytes) {
        return bytes;
    }

    @Override
    protected final Result decodeResult(byte[] result) throws UnsupportedEncodingException {
        return parseResponse(processResponseBytes(result));
    }

    protected byte[] processResponseBytes(byte[] response) {
        return response;
    }

    protected abstract Result parseResponse(byte[] response) throws UnsupportedEncodingException;

}
