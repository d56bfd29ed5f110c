/*
 * A Parcelable creator for ReqListenCategory that rebuilds each instance from a Parcel and
 * allocates arrays of the requested size, for the framework's unparceling.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenCategoryCreator implements Parcelable.Creator<ReqListenCategory> {
    @Override
    public final ReqListenCategory createFromParcel(Parcel in) {
        return new ReqListenCategory(in);
    }

    @Override
    public final ReqListenCategory[] newArray(int size) {
        return new ReqListenCategory[size];
    }
}
