/*
 * Fields are filled from the server's answer. toItem copies key, package and thumbnail into a new
 * list-model Item and maps title to its name. The gif thumbnail is left out.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

/** A theme as the server lists it. */
public final class PageItem {
    public String key;
    public String pkgName;
    public String title;
    public String thumbUrl;
    public String thumbUrlGif;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    public Item toItem() {
        Item item = new Item();
        item.key = key;
        item.pkgName = pkgName;
        item.name = title;
        item.thumbUrl = thumbUrl;
        return item;
    }
}
