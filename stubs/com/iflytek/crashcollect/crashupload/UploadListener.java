// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// told when an upload has been done.
package com.iflytek.crashcollect.crashupload;

public interface UploadListener {
    void onUploadSuccess();
}
