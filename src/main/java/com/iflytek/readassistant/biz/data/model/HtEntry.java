/*
 * Serializable holder for one entry's id and URL, filled by setters; AlertMessage keeps a list of
 * these as its content.
 */
package com.iflytek.readassistant.biz.data.model;

import java.io.Serializable;

/**
 * Fields have setters only, no getters.
 */
public final class HtEntry implements Serializable {

	private String entryId;
	private String entryUrl;
	
	public HtEntry() {
    }

	public final void setEntryId(String entryId) {
		this.entryId = entryId;
	}

	public final void setEntryUrl(String entryUrl) {
		this.entryUrl = entryUrl;
	}

}
