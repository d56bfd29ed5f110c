/*
 * Holds one book source's id, name, type, compression mode and encryption policy, and maps them to
 * and from JSON under the same five field names. parseJson reads them, toJson writes them back,
 * and toJsonString turns that object into text. The name and type can be set but have no getters
 * here, so they leave the object only through toJson and toString. getSiteId, setId and setName
 * work on the same sourceId and sourceName fields as the regular accessors.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 内容路由接口定义-图书源<br>
 */
public final class BookSource implements JsonSerializable, Serializable {
	/**
	 * 图源id
	 */
	private String sourceId;
	/**
	 * 图源名称
	 */
	private String sourceName;
	/**
	 * 图源标识
	 */
	private String type;
	/**
	 * 压缩模式
	 */
	private String compressMode;
	/**
	 * 加密策略
	 */
	private String encryptPolicy;
	
	/**
	 * 获取图源id
	 */
	public final String getSourceId() {
		return sourceId;
	}
	/**
	 * 设置图源id
	 */
	public final void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
	/**
	 * 设置图源名称
	 */
	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	
	/**
	 * 设置图源标识
	 */
	public final void setType(String type) {
		this.type = type;
	}
	
	/**
	 * 获取压缩模式
	 */
	public final String getCompressMode() {
		return compressMode;
	}
	/**
	 * 设置压缩模式
	 */
	public final void setCompressMode(String compressMode) {
		this.compressMode = compressMode;
	}
	
	/**
	 * 获取加密策略
	 */
	public final String getEncryptPolicy() {
		return encryptPolicy;
	}
	/**
	 * 设置加密策略
	 */
	public final void setEncryptPolicy(String encryptPolicy) {
		this.encryptPolicy = encryptPolicy;
	}
	
	/*-------------------------------------------------------------*/
	/*从Json中解析数据*/
	@Override
	public final void parseJson(JSONObject json) {
		// A null object changes nothing. For a non-null object, optString stores an empty string
		// for any missing key, so after parsing no field is null.
		if (json != null) {
			this.sourceId = json.optString("sourceId");
			this.sourceName = json.optString("sourceName");
			this.type = json.optString("type");
			this.compressMode = json.optString("compressMode");
			this.encryptPolicy = json.optString("encryptPolicy");
		}
	}

	/*从对象数据生成json*/
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		// A field that is still null at this point is left out of the object, because org.json's
		// put drops a key whose value is null.
		json.put("sourceId", this.sourceId);
		json.put("sourceName", this.sourceName);
		json.put("type", this.type);
		json.put("compressMode", this.compressMode);
		json.put("encryptPolicy", this.encryptPolicy);
		
		return json;
	}

	/*从对象数据生成json字符串*/
	@Override
	public final String toJsonString() throws JSONException {
		return toJson().toString();
	}
	
	@Override
	public final String toString() {
		return "BookSource{" +
				"sourceId='" + sourceId + '\'' +
				", sourceName='" + sourceName + '\'' +
				", type='" + type + '\'' +
				", compressMode='" + compressMode + '\'' +
				", encryptPolicy='" + encryptPolicy + '\'' +
				'}';
	}

	public final String getSiteId() {
		return sourceId;
	}

	public final void setId(String id) {
		this.sourceId = id;
	}

	public final void setName(String name) {
		this.sourceName = name;
	}
}
