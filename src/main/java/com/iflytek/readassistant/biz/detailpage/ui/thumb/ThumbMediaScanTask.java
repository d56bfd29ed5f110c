/*
 * Deferred job that asks the system media scanner to index a saved thumbnail, using the context
 * held by the save target that scheduled it.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

final class ThumbMediaScanTask implements Runnable {
	final ThumbSaveTarget target;
	final String dir;
	final String filename;

	ThumbMediaScanTask(ThumbSaveTarget thumbSaveTarget, String dir, String filename) {
		target = thumbSaveTarget;
		this.dir = dir;
		this.filename = filename;
	}

	@Override
	public void run() {
		ThumbFileUtil.scanMediaFile(target.context, dir, filename);
	}
}
