/*
 * Builds the common device and app parameters for network requests in two formats. One is an
 * XmlElement from the default builder; the other is a ResponseMessage from the protobuf builder
 * fed by a ParamSource. Both read every value from one RequestParams, whose getters fall back to
 * live device and account lookups, so each build call reads those values again. Instances are made
 * only through newInstance.
 */
package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.net.param.ParamBuilders;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 基础请求构造器
 *
 */
public final class RequestBuilder {

	private RequestParams params;

	private RequestBuilder() {
		// RequestParams exposes only this package-private constructor, reached with the byte
		// marker.
		params = new RequestParams((byte) 0);
	}

	public static RequestBuilder newInstance() {
		return new RequestBuilder();
	}

	/**
	 * Key names here differ from buildAsyncRequest: aid and version here versus appid and
	 * clientVer there. This form also adds caller, uuid and sid, and omits userId and density.
	 */
	public final XmlElement buildRequest() {
		return ParamBuilders.newDefaultBuilder().putParam("imsi", params.getImsi())	// 卡唯一标识，设备标识
				.putParam("imei", params.getImei())	// 串号(对手机而言，它是用于区分手机唯一的身份的，是手机的身份证)，设备标识
				.putParam("osid", params.getOsId())	// 操作系统标识
				.putParam("ua", params.getUa())	// 用户代理
				.putParam("ap", params.getApName())	// 应用信息
				.putParam("uid", params.getUid())
				.putParam("df", params.getDeviceFlag()) // 设备标识
				.putParam("aid", params.getAppKey()) // appkey
				.putParam("caller", params.getCaller()) // 调用来源标识
				.putParam("version", params.getVersion()) // 版本号
                .putParam("mac", params.getMac())
				.putParam("cpu", params.getCpu())
				.putParam("androidid", params.getAndroidId())
				.putParam("cellid", params.getCellId())
				.putParam("uuid", params.getUuid())
				.putParam("sid", params.getSid())
				.getBase();
	}

	public final ResponseMessage buildAsyncRequest(
			ParamSource<ResponseMessage, ReadActionRequest> source) {
		// Keys here use camel case, such as androidId and cellId, unlike the lower-case androidid
		// and cellid of buildRequest.
		return ParamBuilders.newNanoPbBuilder(source)
				.putParam("imsi", params.getImsi())
				.putParam("imei", params.getImei())
				.putParam("osid", params.getOsId())
				.putParam("ua", params.getUa())
				.putParam("ap", params.getApName())
				.putParam("uid", params.getUid())
				.putParam("df", params.getDeviceFlag())
				.putParam("userId", params.getUserId())
				.putParam("appid", params.getAppKey())
				.putParam("clientVer", params.getVersion())
				.putParam("androidId", params.getAndroidId())
				.putParam("cpu", params.getCpu())
				.putParam("mac", params.getMac())
				.putParam("cellId", params.getCellId())
				.putParam("density", params.getDensity())
				.getBase();
	}
}
