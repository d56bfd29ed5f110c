/*
 * Unchecked error that holds the book format and file name, as MobiContentExtractor throws for a
 * missing file or a failed conversion; getMessage returns only the given message.
 */
package com.iflytek.readassistant.biz.novel.model;

/**
 * 书籍内容读取异常
 */
public final class BookException extends RuntimeException {
	
	private String format;
	private String fileName;
	private String message;

	public BookException(String format, String fileName, String message) {
		this.format = format;
		this.fileName = fileName;
		this.message = message;
	}

	public final String getFileName() {
		return fileName;
	}
	
	@Override
	public final String getMessage() {
		return message;
	}

	
}
