/*
 * Holds the ad untyped as an Object; callers cast it back to the ad class they handle.
 */
package com.bralerix.data.model;

/** An ad row: the ad service's native ad, if it gave one. */
public final class NativeAdItem implements Item {
    private final Object ad;

    public NativeAdItem(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
