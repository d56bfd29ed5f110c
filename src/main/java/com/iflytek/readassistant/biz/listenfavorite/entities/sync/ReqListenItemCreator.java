/*
 * A Parcelable creator for ReqListenItem that rebuilds each instance from a Parcel and allocates
 * arrays of the requested size.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenItemCreator implements Parcelable.Creator<ReqListenItem> {
    @Override
    public final ReqListenItem createFromParcel(Parcel in) {
        return new ReqListenItem(in);
    }

    @Override
    public final ReqListenItem[] newArray(int size) {
        return new ReqListenItem[size];
    }
}
