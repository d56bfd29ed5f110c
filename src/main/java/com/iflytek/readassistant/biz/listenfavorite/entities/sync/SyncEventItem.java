/*
 * A Parcelable sync record holding a nullable id, a type, a string payload, an invalid count and a
 * time, with a getter and setter for each. ReqListenEventInfo carries one of these inside its own
 * parcel. The id is a boxed Long so that null can mean no id, and the parcel format keeps null
 * apart from 0.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncEventItem implements Parcelable {
    private Long id;
    /**
     * Sync type
     */
    private String syncType;
    /**
     * Sync data
     */
    private String syncData;
    /**
     * Invalid count
     */
    private int invalidCount;
    /**
     * Sync time
     */
    private long time;

    /**
     * Reads a presence byte first. A 0 means the id was null and no long follows; any other value
     * means the long follows. This must mirror writeToParcel exactly, or every later field shifts.
     */
    protected SyncEventItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        syncType = in.readString();
        syncData = in.readString();
        invalidCount = in.readInt();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag byte comes before the id because a parcel long cannot hold null. A null id writes
        // just the byte 0, and id 42 writes 1 then 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(syncType);
        dest.writeString(syncData);
        dest.writeInt(invalidCount);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SyncEventItem> CREATOR = new SyncEventItemCreator();

    public SyncEventItem() {
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getSyncType() {
        return syncType;
    }

    public final void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public final String getSyncData() {
        return syncData;
    }

    public final void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    public final int getInvalidCount() {
        return invalidCount;
    }

    public final void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SyncEventItem{"
                + "id="
                + id
                + ", syncType='"
                + syncType
                + '\''
                + ", syncData='"
                + syncData
                + '\''
                + ", invalidCount="
                + invalidCount
                + ", time="
                + time
                + '}';
    }
}
