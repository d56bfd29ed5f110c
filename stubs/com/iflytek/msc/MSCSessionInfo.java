// Stand-in for the speech engine's com.iflytek.msc.MSCSessionInfo (the vendor's native MSC library is not
// served): what a call into MSC reports back: the error code, the synthesis status (1 more audio to come,
// 2 all audio delivered) and, for QTTSGetParam, the value in buffer.
package com.iflytek.msc;

public class MSCSessionInfo {
    public static final int SYNTH_STATUS_MORE = 1;
    public static final int SYNTH_STATUS_DONE = 2;

    public byte[] buffer;
    private int errorCode;
    private int synthStatus;

    public MSCSessionInfo() {
    }

    public int getQttsErrCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getQttsSynthStatus() {
        return synthStatus;
    }

    public void setQttsSynthStatus(int synthStatus) {
        this.synthStatus = synthStatus;
    }
}
