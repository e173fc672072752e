/*
 * Lets a mixed list adapter pick a row layout by asking each row for its type number.
 */
package com.bralerix.data.model;

/** A row of a list that shows several kinds of rows. */
public interface Multiple {
    int getItemType();
}
