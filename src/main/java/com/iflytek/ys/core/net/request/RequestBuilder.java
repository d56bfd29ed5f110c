/*
 * Fluent front end for building and sending a request. The static factories pick the concrete
 * request, each setter forwards to a ChainRequestWrapper around it and returns this for chaining,
 * and send starts the request. Setters only record or forward values, so they may run in any order
 * before send.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.RequestEncrypt;
import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.net.proto.ProtoRequest;
import com.iflytek.ys.core.net.request.chain.ChainRequest;
import com.iflytek.ys.core.net.request.chain.RequestConfigurer;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

public final class RequestBuilder<BASE, PARAM, REQUEST, RESULT> {

	private ChainRequest<BASE, PARAM, REQUEST, RESULT> request;

	/**
	 * Private, so instances come only from newJsonRequest or newProtoRequest.
	 */
	private RequestBuilder(
			RequestConfigurer<BASE, PARAM, REQUEST, RESULT> requestProvider) {
		this.request = new ChainRequestWrapper<BASE, PARAM, REQUEST, RESULT>(
				requestProvider);
	}

	/**
	 * 创建json类型的请求
	 */
	public static RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument> newJsonRequest() {
		// JSON requests use XmlElement for base and param, and XmlDocument for the request and
		// result types.
		return new RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument>(
				new SimpleJsonRequest());
	}

	/**
	 * 创建nanoPB协议请求
	 * 
	 * @param clazz
	 *            返回结果类型
	 * @param source
	 *            参数结构
	 */
	public static <BASE, PARAM, RESULT> RequestBuilder<BASE, PARAM, ProtoRequest<BASE, PARAM>, RESULT> newProtoRequest(
			Class<RESULT> clazz, ParamSource<BASE, PARAM> source) {
		// The result class and parameter source go to SimpleProtoRequest, which uses the source to
		// create the protocol request object.
		return new RequestBuilder<BASE, PARAM, ProtoRequest<BASE, PARAM>, RESULT>(
				new SimpleProtoRequest<BASE, PARAM, RESULT>(clazz, source));
	}

	/**
	 * 指定服务名称
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setServiceName(String serviceName) {
		request.setServiceName(serviceName);
		return this;
	}

	/**
	 * 回调接口
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setCallback(Callback<RESULT> callback) {
		request.setCallback(callback);
		return this;
	}

	/**
	 * 强制发起请求
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setForceRefresh() {
		// The builder can only set this flag to true; it offers no way to clear it.
		request.setForceRefresh(true);
		return this;
	}

	/**
	 * 设置加密规则
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setEncrypt(RequestEncrypt encrypt) {
		request.setEncrypt(encrypt);
		return this;
	}

	/**
	 * 设置http请求的方式
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setMethod(String method) {
		request.setMethod(method);
		return this;
	}

	/**
	 * 执行发起的url中路径部分
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setPath(String path) {
		request.setPath(path);
		return this;
	}

	/**
	 * 请求的名称
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setRequestName(String requestName) {
		request.setRequestName(requestName);
		return this;
	}

	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> disableCache() {
		request.disableCache();
		return this;
	}

	/**
	 * The type value is fixed inside the wrapper, so this call takes no argument.
	 */
	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setRequestType() {
		request.setRequestType();
		return this;
	}

	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setParam(PARAM param) {
		request.setParam(param);
		return this;
	}

	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setBase(BASE param) {
		request.setBase(param);
		return this;
	}

	public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setSkipError() {
		request.setSkipError(true);
		return this;
	}

	/**
	 * Returns whatever the request's execute yields, or -1 when the implementation cannot execute.
	 */
	public final long send() {
		return request.startRequest();
	}
}
