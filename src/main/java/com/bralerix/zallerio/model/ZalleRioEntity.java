/*
 * Holder for a parsed font list; getList returns the field as is, possibly null.
 */
package com.bralerix.zallerio.model;

import java.util.List;

/** The server's list of cool fonts. */
public final class ZalleRioEntity {
    public List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
