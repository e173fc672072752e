/*
 * Holds a designer's key and name and can travel either by Java serialization or as a Parcelable;
 * the parcel form writes and reads the two strings key first, then name.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A theme's author. */
public final class Designer implements Parcelable, Serializable {
    public String key;
    public String name;

    public Designer() {
    }

    /**
     * Must read in the same order writeToParcel writes, or key and name swap.
     */
    Designer(Parcel in) {
        key = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer(in);
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
