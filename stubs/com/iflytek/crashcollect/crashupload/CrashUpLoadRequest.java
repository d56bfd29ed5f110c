// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// the app's uploader of collected crashes, dumps and heartbeat logs.
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.dump.DumpEntity;

import java.util.List;

public interface CrashUpLoadRequest {
    void uploadCrash(List<CrashInfo> crashInfoList, UploadListener listener);

    void uploadDump(List<DumpEntity> dumpEntityList, UploadListener listener);

    void uploadLog(List<HeartbeatInfo> heartbeatInfoList, UploadListener listener);
}
