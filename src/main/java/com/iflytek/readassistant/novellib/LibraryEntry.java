package com.iflytek.readassistant.novellib;

final class LibraryEntry {

	private String name;
	private String url;
	private String fileName;

	private String remark;
	private boolean loaded;

	private boolean downloaded;

	/**
	 * 构造方法
	 *
	 * @param name 库名称
	 * @param fileName	库文件名
	 * @param url	库对应的下载地址
	 */
	public LibraryEntry(String name, String fileName, String url, String remark) {
		this.name = name;
		this.fileName = fileName;
		this.url = url;
		this.remark = remark;
		this.downloaded = false;
		this.loaded = false;
	}

	/**
	 * 获取库名
	 * @return 库名
	 */
	public final String getName() {
		return name;
	}

	/**
	 * 获取库对应的下载地址
	 * @return 库对应的下载地址
	 */
	public final String getUrl(){
		return url;
	}

	/**
	 * 设置库对应的下载地址
	 * @param url 库对应的下载地址
	 */
	public final void setUrl(String url){
		this.url = url;
	}


	/**
	 * 获取库文件名
	 * @return 库文件名
	 */
	public final String getFileName() {
		return fileName;
	}

	/**
	 * 标记库已下载
	 */
	public final void markDownloaded() {
		this.downloaded = true;
	}

	/**
	 * 获取库是否已加载
	 * @return 是否已加载
	 */
	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * 标记库已加载
	 */
	public final void markLoaded() {
		this.loaded = true;
	}
}
