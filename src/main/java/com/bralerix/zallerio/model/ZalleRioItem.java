/*
 * Wraps one font resource as an Item so it can sit in a list beside action items.
 */
package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font entry of a cool-font row. */
public final class ZalleRioItem implements Item {
    public final ZalleRioResouce resouce;

    public ZalleRioItem(ZalleRioResouce resouce) {
        this.resouce = resouce;
    }
}
