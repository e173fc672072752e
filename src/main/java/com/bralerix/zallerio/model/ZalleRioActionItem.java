/*
 * Immutable cell value: background and icon resource ids, a selected flag and a type string;
 * implementing Item lets it share a list with font entries.
 */
package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** An action entry of a cool-font row (add, more, the row's own icon): an icon on a background. */
public final class ZalleRioActionItem implements Item {
    public final int backgroundRes;
    public final boolean selected;
    public final int iconRes;
    public final String type;

    public ZalleRioActionItem(int backgroundRes, boolean selected, int iconRes, String type) {
        this.backgroundRes = backgroundRes;
        this.selected = selected;
        this.iconRes = iconRes;
        this.type = type;
    }
}
