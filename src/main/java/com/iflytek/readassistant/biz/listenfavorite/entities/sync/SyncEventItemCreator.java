/*
 * A Parcelable creator for SyncEventItem that rebuilds each instance from a Parcel and allocates
 * arrays of the requested size.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class SyncEventItemCreator implements Parcelable.Creator<SyncEventItem> {
    @Override
    public final SyncEventItem createFromParcel(Parcel in) {
        return new SyncEventItem(in);
    }

    @Override
    public final SyncEventItem[] newArray(int size) {
        return new SyncEventItem[size];
    }
}
