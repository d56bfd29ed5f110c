/*
 * JSON request over JsonRequestBase that keeps its own path, service name and base element. It
 * declares RequestAction so ChainRequestWrapper can start it.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.net.JsonRequestBase;
import com.iflytek.ys.core.net.request.chain.RequestAction;
import com.iflytek.ys.core.net.request.chain.RequestConfigurer;
import com.iflytek.ys.core.xml.XmlElement;

final class SimpleJsonRequest extends JsonRequestBase implements
		RequestAction<XmlElement>,
		RequestConfigurer {

	private String path = "";
	private String serviceName = "SimpleJsonRequest";
	private XmlElement base;

	@Override
	public final void setPath(String path) {
		// A null path keeps the previous value, which starts empty.
		if (path != null) {
			this.path = path;
		}
	}

	@Override
	public final void setServiceName(String serviceName) {
		if (serviceName != null) {
			this.serviceName = serviceName;
		}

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
	public final void setBase(Object base) {
		// Implements the raw RequestConfigurer, so the base arrives as Object; anything other than
		// an XmlElement or null throws ClassCastException.
		this.base = (XmlElement) base;
	}

	@Override
	public final Object getBase() {
		return base;
	}
}
