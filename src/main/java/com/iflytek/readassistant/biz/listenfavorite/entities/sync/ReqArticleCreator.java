/*
 * A Parcelable creator for ReqArticle that rebuilds each instance through its Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqArticleCreator implements Parcelable.Creator<ReqArticle> {
    @Override
    public final ReqArticle createFromParcel(Parcel in) {
        return new ReqArticle(in);
    }

    @Override
    public final ReqArticle[] newArray(int size) {
        return new ReqArticle[size];
    }
}
