/*
 * Maps download error code strings to string resource ids for messages shown to the user, using a
 * static table filled once when the class loads.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.readassistant.dependency.R;

import java.util.HashMap;

public final class DownloadErrorMapper {

	private static HashMap<String, Integer> errorStringIds =new HashMap<String, Integer>();
	
	static {
		errorStringIds.put("000000", R.string.http_error_ok);
		errorStringIds.put("801812", R.string.http_error_file_not_found);
		errorStringIds.put("801813", R.string.http_error_file_is_empty);
		errorStringIds.put("801814", R.string.http_error_file_read_exception);
		errorStringIds.put("801815", R.string.http_error_file_write_exception);
		errorStringIds.put("801816", R.string.http_error_file_create_failed);
		errorStringIds.put("801801", R.string.http_error_sd_not_ready);
		errorStringIds.put("801701", R.string.http_error_bad_request);
	}
	
	/**
	 * Any code not in the table, including null, gives the unknown-error resource, so callers
	 * always get a usable id.
	 */
	public static int getErrorStringId(String errorCode) {
		Integer id = errorStringIds.get(errorCode);
		return id == null ? R.string.http_error_unknown : id;
	}
	
}
