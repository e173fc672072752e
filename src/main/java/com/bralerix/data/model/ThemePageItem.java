/*
 * Wraps a server PageItem so it can sit in an Item list beside title, ad and loading rows.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

/** A theme row. */
public final class ThemePageItem implements Item {
    private final PageItem pageItem;

    public ThemePageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public PageItem getPageItem() {
        return pageItem;
    }
}
