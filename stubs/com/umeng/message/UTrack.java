// Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central):
// records clicks and dismissals of push messages (in the log, tag "UTrack") and holds the alias callback type.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        Log.i("UTrack", "msg click: " + (message == null ? null : message.msg_id));
    }

    public void trackMsgDismissed(UMessage message) {
        Log.i("UTrack", "msg dismissed: " + (message == null ? null : message.msg_id));
    }
}
