/*
 * Carries a title text and the row type it was built with. getItemType returns that type
 * unchanged, so the list adapter can lay the row out as a title.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** A title row of the tryout chat list. */
public final class TryoutKeyboardTitle implements Multiple {
    public final int itemType;
    public final String title;

    public TryoutKeyboardTitle(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
