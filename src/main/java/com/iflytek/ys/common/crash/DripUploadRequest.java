/*
 * Acts as the collector's upload hook and sends nothing over the network itself. Crash, dump and
 * heartbeat lists are all handled the same way: each non-null entry becomes JSON and is passed as
 * a string to the owning DripCrashHelper's current listener. The collector is then told the upload
 * succeeded. If no listener is set, the records are dropped, but success is still reported.
 */
package com.iflytek.ys.common.crash;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.UploadListener;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

final class DripUploadRequest implements CrashUpLoadRequest {
	final DripCrashHelper owner;
	
	DripUploadRequest(DripCrashHelper owner) {
		this.owner = owner;
	}

	@Override
	public void uploadCrash(List<CrashInfo> crashInfoList, UploadListener uploadListener) {
		Logger.debug("DripCrashHelper", "uploadCrash() | CrashInfoList = " + crashInfoList);
		// A null or empty list returns without calling the upload listener, so neither success nor
		// failure is reported for it.
		if (CollectionUtils.isEmpty(crashInfoList)){
			return;
		}
		for (CrashInfo info: crashInfoList) {
			if (info == null) {
				continue;
			}
			JSONObject json = info.toJSONObject();
			if (owner.listener != null) {
				owner.listener.onData(json.toString());
			}
		}
		// Success is reported once per call, after all entries, whether or not any listener
		// received data.
		if(uploadListener != null) {
			uploadListener.onUploadSuccess();
		}
	}
	
	@Override
	public void uploadDump(List<DumpEntity> dumpEntityList, UploadListener uploadListener) {
		Logger.debug("DripCrashHelper", "uploadDump() | DumpEntityList = " + dumpEntityList);
		// Same handling as uploadCrash: an empty list reports nothing, and null entries are
		// skipped.
		if (CollectionUtils.isEmpty(dumpEntityList)){
			return;
		}
		for (DumpEntity info: dumpEntityList) {
			if (info == null) {
				continue;
			}
			JSONObject json = info.toJSONObject();
			if (owner.listener != null) {
				owner.listener.onData(json.toString());
			}
		}
		if(uploadListener != null) {
			uploadListener.onUploadSuccess();
		}
	}
	
	@Override
	public void uploadLog(List<HeartbeatInfo> heartbeatInfoList, UploadListener uploadListener) {
		Logger.debug("DripCrashHelper", "uploadLog() | HeartbeatInfoList = " + heartbeatInfoList);
		// Heartbeat records follow the same path, so the listener cannot tell the three kinds
		// apart except by their JSON content.
		if (CollectionUtils.isEmpty(heartbeatInfoList)){
			return;
		}
		for (HeartbeatInfo info: heartbeatInfoList) {
			if (info == null) {
				continue;
			}
			JSONObject json = info.toJSONObject();
			if (owner.listener != null) {
				owner.listener.onData(json.toString());
			}
		}
		if(uploadListener != null) {
			uploadListener.onUploadSuccess();
		}
	}
}
