package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.request.source.ParamSource;
import com.iflytek.ys.core.i.param.ParamBuilders;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 基础请求构造器
 *
 */
public final class RequestBuilder {

	private RequestParams params;

	/**
	 * The constructor is private, so use newInstance(). Each builder owns fresh RequestParams, so
	 * every value resolves through the getter fallbacks.
	 */
	private RequestBuilder() {
		params = new RequestParams((byte) 0);
	}

	public static RequestBuilder newInstance() {
		return new RequestBuilder();
	}

	public final XmlElement buildRequest() {
		// Key names differ from buildAsyncRequest: "aid" vs "appid" and "version" vs "clientVer".
		// This request also sends caller, uuid and sid, but not userId or density.
		return (XmlElement) ParamBuilders.newDefaultBuilder().put("imsi", params.getImsi())	// 卡唯一标识，设备标识
				.put("imei", params.getImei())	// 串号(对手机而言，它是用于区分手机唯一的身份的，是手机的身份证)，设备标识
				.put("osid", params.getOsId())	// 操作系统标识
				.put("ua", params.getUa())	// 用户代理
				.put("ap", params.getApName())	// 应用信息
				.put("uid", params.getUid())
				.put("df", params.getDeviceFlag()) // 设备标识
				.put("aid", params.getAppKey()) // appkey
				.put("caller", params.getCaller()) // 调用来源标识
				.put("version", params.getVersion()) // 版本号
                .put("mac", params.getMac())
				.put("cpu", params.getCpu())
				.put("androidid", params.getAndroidId())
				.put("cellid", params.getCellId())
				.put("uuid", params.getUuid())
				.put("sid", params.getSid())
				.build();
	}

	public final ResponseMessage buildAsyncRequest(
			ParamSource<ResponseMessage, ReadActionRequest> source) {
		// The build() result is cast, so a ClassCastException is thrown if it is not a
		// ResponseMessage. Keys here are camelCase, such as androidId and cellId.
		return (ResponseMessage) ParamBuilders.newNanoPbBuilder(source)
				.put("imsi", params.getImsi())
				.put("imei", params.getImei())
				.put("osid", params.getOsId())
				.put("ua", params.getUa())
				.put("ap", params.getApName())
				.put("uid", params.getUid())
				.put("df", params.getDeviceFlag())
				.put("userId", params.getUserId())
				.put("appid", params.getAppKey())
				.put("clientVer", params.getVersion())
				.put("androidId", params.getAndroidId())
				.put("cpu", params.getCpu())
				.put("mac", params.getMac())
				.put("cellId", params.getCellId())
				.put("density", params.getDensity())
				.build();
	}
}
