/*
 * Holds one entry of a document list: its origin id, server ids, source, metadata, update time,
 * order and source value. Identity rests on originId alone, which equals and hashCode compare and
 * hash, with two null ids counting as equal. clone and copy both return a shallow copy that shares
 * the same MetaData object.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

/**
 * 内容路由接口定义-文档列表选段<br>
 * 该类表示文档列表中的一个元素
 */
public final class DocumentItem implements Serializable, Cloneable {
	
	/** 文档的原始id*/
	private String originId;
	/** 文档id*/
	private String serverId;
	/** 文档源*/
	private RouteSource source = RouteSource.unknown;
	/** 文章元数据*/
	private MetaData metaData = new MetaData();
	/** 更新时间*/
	private long updateTime;
	/** 顺序标识*/
	private long order;
	/** 额外的id*/
	private String extraServerId;
	/** 内容源参数*/
	private String sourceValue;
	
	/**
	 * 复制文档<br>
	 */
	@Override
	public final Object clone() {
		return copy();
	}
	
	/**
	 * A null argument is replaced by a fresh MetaData, so getMetaData never returns null.
	 */
	public final void setMetaData(MetaData metaData) {
		if (metaData == null) {
			this.metaData = new MetaData();
		} else {
		this.metaData = metaData;
		}
		
	}
	public final MetaData getMetaData(){
		return metaData;
	}
	public final String getOriginId() {
		return originId;
	}

	public final void setOriginId(String originId) {
		this.originId = originId;
	}

	public final String getExtraServerId() {
		return extraServerId;
	}
	public final void setExtraServerId(String extraServerId) {
		this.extraServerId = extraServerId;
	}

	public final RouteSource getSource() {
		return source;
	}

	/**
	 * Unlike setMetaData, this accepts null, overwriting the unknown default.
	 */
	public final void setSource(RouteSource source) {
		this.source = source;
	}
	public final long getUpdateTime() {
		return updateTime;
	}
	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public final long getOrder() {
		return order;
	}
	public final void setOrder(long order) {
		this.order = order;
	}
	/**方便取出文章标题*/
	public final String getMetaDataTitle() {
		return metaData.getTitle();
	}
	/**方便取出文章概要*/
	public final String getMetaDataSummary() {
		return metaData.getContentUrl();
	}
	
	public final String getServerId() {
		return serverId;
	}
	public final void setServerId(String serverId) {
		this.serverId = serverId;
	}
	
	public final String getSourceValue() {
		return sourceValue;
	}
	public final void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}
	public final DocumentItem copy() {
		DocumentItem result = null;
		// super.clone copies every field as it is. The catch branch builds the same shallow copy
		// by hand, field by field.
		try {
			result = (DocumentItem) super.clone();
		} catch (Exception e) {
			result = new DocumentItem();
			result.originId = originId;
			result.source = source;
			// The copy and this item share one MetaData, so a change made through either one's
			// getMetaData shows in both.
			result.metaData = metaData;
			result.serverId = serverId;
			result.updateTime = updateTime;
			result.order = order;
			result.extraServerId = extraServerId;
			result.sourceValue = sourceValue;
		}
		return result;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o){
			return true;
		}
		if (o == null || getClass() != o.getClass()){
			return false;
		}
		
		DocumentItem that = (DocumentItem) o;
		
		// A non-null originId decides the result through String.equals; serverId, source and the
		// other fields play no part.
		if(originId != null){
			return this.originId.equals(that.originId);
		}else if(that.originId != null){
			return false;
		}
		
		return true;
	}
	@Override
	public final int hashCode() {
		return originId != null ? originId.hashCode() : 0;
	}
	
	@Override
	public final String toString() {
		return "DocumentItem{" +
				"mOriginId='" + originId + '\'' +
				", mSource=" + source +
				", mMetaData=" + metaData +
				", mServerId='" + serverId + '\'' +
				", mUpdateTime=" + updateTime +
				", mOrder=" + order +
				", mExtraServerId='" + extraServerId + '\'' +
				", mSourceValue='" + sourceValue + '\'' +
				'}';
	}
}
