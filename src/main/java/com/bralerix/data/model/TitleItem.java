/*
 * Carries only the title text, which is fixed at construction.
 */
package com.bralerix.data.model;

/** A title row. */
public final class TitleItem implements Item {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
