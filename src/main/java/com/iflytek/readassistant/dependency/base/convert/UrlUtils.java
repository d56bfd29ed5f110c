/*
 * Forms storage-scoped ids by putting a scope prefix before a file id; a local id uses a checksum
 * of the original path.
 */
package com.iflytek.readassistant.dependency.base.convert;

import com.iflytek.readassistant.route.data.model.StorageScope;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;

/**
 * url辅助工具
 *
 */
public final class UrlUtils {

	/**
	 * 构建本地url<br/>
	 * 
	 * @param originUrl 原始路径
	 */
	public static String buildLocalUrl(String originUrl) {
		return StringUtils.isEmpty(originUrl) ? null : UrlUtils.buildUrl(StorageScope.LOCAL,
				ChecksumUtils.checksum(originUrl));
	}

	/**
	 * A null or empty fileId gives null, and a null scope returns fileId unchanged. Otherwise the
	 * result is getPrefix() followed by fileId.
	 */
	public static String buildUrl(StorageScope scope, String fileId) {
		String url = null;
		if (StringUtils.isEmpty(fileId)) {
			url = null;
		} else {
			url = scope == null ? fileId : (scope.getPrefix() + fileId);
		}
		return url;
	}
}
