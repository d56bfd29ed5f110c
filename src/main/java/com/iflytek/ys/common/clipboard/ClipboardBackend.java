package com.iflytek.ys.common.clipboard;

/**
 * 剪切板处理接口
 *
 */
interface ClipboardBackend {

	/**
	 * Writes the specified text to the clip board device.
	 * 
	 * @param text
	 *            to be written to the board
	 */
	void setText(CharSequence text);

	/**
	 * Read the text from the clip board.
	 * 
	 * @return the text from the clip board, or null
	 */
	CharSequence getText();

	/**
	 * 剪切板对象
	 * 
	 * @return 剪切板对象
	 */
	public android.content.ClipData getClip();

	/**
	 * 剪贴板监听器
	 * 
	 * @param listener
	 *            android.content.ClipboardManager.OnPrimaryClipChangedListener
	 */
	public void addListener(android.content.ClipboardManager.OnPrimaryClipChangedListener listener);

	/**
	 * 移除剪贴板监听器
	 */
	public void removeListener(android.content.ClipboardManager.OnPrimaryClipChangedListener listener);

}
