/*
 * Holds one channel's id, name, fixed flag, type, name prefix and adcode, and converts all of
 * these except adcode to and from JSON under the field names. Identity is the id alone: equals and
 * hashCode compare and hash only the id, and two null ids count as equal. A channel counts as the
 * recommended, default one when its type is exactly "rec".
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 内容路由接口定义-频道信息<br>
 */
public class Channel implements JsonSerializable, Serializable{
	private String id;//频道id
	private String name;//频道名称
	/** 是否固定，默认不固定*/
	private boolean fixed;
	private String type;//频道类型
	private String namePrefix;//频道名称前缀
	private String adcode;
	public Channel(){
	}
	
	/**
	 * A channel built from an id and a name is marked fixed. The no-argument constructor leaves
	 * fixed false, and parseJson takes it from the JSON, where a missing key gives false.
	 */
	public Channel(String id, String name) {
		this.id = id;
		this.name = name;
		this.fixed = true;
	}
	
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	
	public final boolean isFixed() {
		return fixed;
	}
	public final void setFixed(boolean fixed) {
		this.fixed = fixed;
	}
	
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final String getNamePrefix() {
		return namePrefix;
	}
	public final void setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
	}
	
	/**
	 * 判断是否为推荐的频道
	 */
	public final boolean isRecommend(){
		// The literal is compared first, so a null type gives false instead of throwing.
		return "rec".equals(type);
	}
	
	public final String getAdcode() {
		return adcode;
	}
	public final void setAdcode(String adcode) {
		this.adcode = adcode;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o){
			return true;
		}
		if (o == null || getClass() != o.getClass()){
			return false;
		}
		
		Channel channel = (Channel) o;
		
		// With a non-null id, String.equals decides the result; with a null id, only another null
		// id matches.
		if(id != null){
			return this.id.equals(channel.id);
		}else if(channel.id != null){
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
	
	@Override
	public final void parseJson(JSONObject json) {
		// adcode is neither read nor written here, so it survives parseJson and is lost in a
		// toJson round trip.
		if (json != null) {
			this.id = json.optString("id");
			this.name = json.optString("name");
			this.fixed = json.optBoolean("fixed");
			
			this.type = json.optString("type");
			this.namePrefix = json.optString("namePrefix");
		}
	}
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("id", this.id);
		json.put("name", this.name);
		json.put("fixed", this.fixed);
		
		json.put("type", this.type);
		json.put("namePrefix", this.namePrefix);

		return json;
	}
	
	@Override
	public final String toJsonString() throws JSONException {
		return this.toJson().toString();
	}
	
	@Override
	public String toString() {
		return "Channel{" +
				"mId='" + id + '\'' +
				", mName='" + name + '\'' +
				", mFixed=" + fixed +
				", mType='" + type + '\'' +
				", mNamePrefix='" + namePrefix + '\'' +
				", mAdcode='" + adcode + '\'' +
				'}';
	}

	/**
	 * 是否为默认展示的频道（推荐频道）
	 */
	public final boolean isDefault() {
		return isRecommend();
	}

	public final String getAdCode() {
		return adcode;
	}
}
