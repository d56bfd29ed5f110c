/*
 * Holds one column's id, title, description, small and large image urls, audio url, type, label
 * list and uv and pv counters, and maps them to and from snake_case JSON keys. parseJson fills the
 * fields from a JSONObject, copying labels element by element as strings, and toJson writes them
 * back, leaving labels out when the list is null or empty. Equality and hashing use only columnId,
 * and two null ids count as equal. getColumnName and getColumnType return title and type.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;

/**
 * 内容路由接口定义-专辑信息<br>
 */
public class ColumnInfo implements JsonSerializable, Serializable{
	/** 专辑id*/
	private String columnId;
	/** 专辑标题*/
	private String title;
	/** 描述信息*/
	private String desc;
	/** 专辑小图url*/
	private String imgUrl;
	/** 专辑大图url*/
	private String largeImgUrl;
	/** 音频url*/
	private String audioUrl;
	/** 专辑类型*/
	private String type;
	/** 标签列表*/
	private List<String> labels;
	
	/** uv*/
	private int uv;
	/** pv*/
	private int pv;
	
	public final String getColumnId() {
		return columnId;
	}
	public final void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getDesc() {
		return desc;
	}
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	public final String getImgUrl() {
		return imgUrl;
	}
	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public final String getLargeImgUrl() {
		return largeImgUrl;
	}
	public final void setLargeImgUrl(String largeImgUrl) {
		this.largeImgUrl = largeImgUrl;
	}
	public final String getAudioUrl() {
		return audioUrl;
	}
	public final void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	
	public final List<String> getLabels() {
		return labels;
	}
	public final void setLabels(List<String> labels) {
		this.labels = labels;
	}
	
	
	/**
	 * uv has a setter but no getter, so it is seen only through toJson and toString.
	 */
	public final void setUv(int uv) {
		this.uv = uv;
	}
	public final int getPv() {
		return pv;
	}
	public final void setPv(int pv) {
		this.pv = pv;
	}
	@Override
	public final void parseJson(JSONObject json)
			throws JSONException {
		
		// A null object changes nothing. Otherwise missing string keys become empty strings and a
		// missing uv or pv becomes 0, while labels is replaced only when the key holds an array.
		if(json != null){
			this.columnId  = json.optString("column_id");
			this.title = json.optString("title");
			this.desc = json.optString("desc");
			this.imgUrl = json.optString("img_url");
			this.largeImgUrl = json.optString("large_img_url");
			this.audioUrl = json.optString("audio_url");
			this.type = json.optString("type");
			this.uv = json.optInt("uv");
			this.pv = json.optInt("pv");
			
			JSONArray labelJsonArray = json.optJSONArray("labels");
			
			if (null != labelJsonArray) {
				List<String> labels = new ArrayList<String>();
				for(int i = 0; i < labelJsonArray.length(); i++) {
					// Each element is turned into text with toString, so a number becomes its text
					// form and a JSON null element becomes the string "null".
					labels.add(labelJsonArray.get(i).toString());
				}
				this.labels = labels;
			}
		}
	}
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jsonObj = new JSONObject();

		// put drops a key whose value is null, so unset string fields are left out, while uv and
		// pv are always written, even as 0.
		jsonObj.put("column_id", this.columnId);
		jsonObj.put("title", this.title);
		jsonObj.put("desc", this.desc);
		jsonObj.put("img_url", this.imgUrl);
		jsonObj.put("large_img_url", this.largeImgUrl);
		jsonObj.put("audio_url", this.audioUrl);
		jsonObj.put("type", this.type);
		jsonObj.put("uv", this.uv);
		jsonObj.put("pv", this.pv);
		
		//生成标签列表的json list对象
		if (!CollectionUtils.isEmpty(labels)) {
			JSONArray labelJsonArray = new JSONArray();
			for(int i = 0; i < labels.size(); i++) {
				String label = labels.get(i);
				labelJsonArray.put(label);
			}
			
			jsonObj.put("labels", labelJsonArray);
		}
		
		return jsonObj;
	}
	
	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jo = toJson();
		return (null != jo) ? jo.toString() : null;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o){
			return true;
		}
		if (o == null || getClass() != o.getClass()){
			return false;
		}
		
		ColumnInfo that = (ColumnInfo) o;
		
		// A non-null columnId decides the result through String.equals; a null one matches only
		// another null.
		if(columnId != null){
			return this.columnId.equals(that.columnId);
		}else if(that.columnId != null){
			return false;
		}
		
		return true;
	}
	@Override
	public int hashCode() {
		return columnId != null ? columnId.hashCode() : 0;
	}
	@Override
	public String toString() {
		return "ColumnInfo{" +
				"mColumnId='" + columnId + '\'' +
				", mTitle='" + title + '\'' +
				", mDesc='" + desc + '\'' +
				", mImgUrl='" + imgUrl + '\'' +
				", mLargeImgUrl='" + largeImgUrl + '\'' +
				", mAudioUrl='" + audioUrl + '\'' +
				", mType='" + type + '\'' +
				", mLabels=" + labels +
				", mUv=" + uv +
				", mPv=" + pv +
				'}';
	}

	/** 栏目名称（即标题） */
	public final String getColumnName() {
		return title;
	}

	/** 栏目类型 */
	public final String getColumnType() {
		return type;
	}
}
