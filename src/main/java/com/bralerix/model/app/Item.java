/*
 * Parcelable, so a theme can travel in an Intent or a Bundle. The parcel constructor reads the
 * four strings in exactly the order writeToParcel writes them; reordering one side alone would mix
 * up the fields. CREATOR is the static field the framework looks up to rebuild instances, and
 * describeContents returns 0 because no file descriptors are written.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme as a list shows it: its key, package, name and thumbnail. */
public final class Item implements Parcelable {
    public String key;
    public String pkgName;
    public String name;
    public String thumbUrl;

    public Item() {
    }

    Item(Parcel in) {
        key = in.readString();
        pkgName = in.readString();
        name = in.readString();
        thumbUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
        dest.writeString(name);
        dest.writeString(thumbUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
