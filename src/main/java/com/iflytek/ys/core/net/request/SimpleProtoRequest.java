/*
 * Protocol request over BaseRequest that keeps the path, service name and base object set through
 * the chain. It builds each outgoing ProtoRequest from the ParamSource given at construction, and
 * declares RequestAction so ChainRequestWrapper can start it.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.net.BaseRequest;
import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.net.proto.ProtoRequest;
import com.iflytek.ys.core.net.request.chain.RequestAction;
import com.iflytek.ys.core.net.request.chain.RequestConfigurer;

final class SimpleProtoRequest<BASE, PARAM, RESULT> extends
		BaseRequest<BASE, PARAM, RESULT> implements
		RequestAction<PARAM>,
		RequestConfigurer<BASE, PARAM, ProtoRequest<BASE, PARAM>, RESULT> {

	private String path = "";
	private String serviceName = "SimpleProtoRequest";
	private BASE baseObject;
	private ParamSource<BASE, PARAM> paramSource;

	SimpleProtoRequest(Class<RESULT> resultClazz,
			ParamSource<BASE, PARAM> paramSource) {
		// The result class goes to BaseRequest; the source is kept for createRequest.
		super(resultClazz);
		this.paramSource = paramSource;
	}

	@Override
	public final void setPath(String path) {
		if (path != null) {
			this.path = path;
		}
	}

	@Override
	public final void setServiceName(String serviceName) {
		// Null keeps the current name, which defaults to "SimpleProtoRequest".
		if (serviceName != null) {
			this.serviceName = serviceName;
		}
	}

	@Override
	public final void setBase(BASE base) {
		this.baseObject = base;
	}

	@Override
	public final String getPath() {
		return this.path;
	}

	@Override
	protected final String getServiceName() {
		return this.serviceName;
	}

	@Override
	public final BASE getBase() {
		return baseObject;
	}

	@Override
	protected final ProtoRequest<BASE, PARAM> createRequest() {
		// A null source makes this throw NullPointerException.
		return paramSource.newRequest();
	}
}
