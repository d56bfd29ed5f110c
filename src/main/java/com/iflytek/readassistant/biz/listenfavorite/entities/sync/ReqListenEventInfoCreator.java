/*
 * A Parcelable creator for ReqListenEventInfo that rebuilds each instance through its Parcel
 * constructor and allocates arrays of the requested size for unparceling.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenEventInfoCreator implements Parcelable.Creator<ReqListenEventInfo> {
    @Override
    public final ReqListenEventInfo createFromParcel(Parcel in) {
        return new ReqListenEventInfo(in);
    }

    @Override
    public final ReqListenEventInfo[] newArray(int size) {
        return new ReqListenEventInfo[size];
    }
}
