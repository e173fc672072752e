/*
 * Holds just the package name of the theme to preview, so it can sit as a row in an Item list. The
 * name is fixed once the object is constructed.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** A keyboard preview row for a theme package. */
public final class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
