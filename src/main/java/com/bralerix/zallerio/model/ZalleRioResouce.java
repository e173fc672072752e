/*
 * Plain mutable record; CoolFontManager fills it from JSON by field name.
 */
package com.bralerix.zallerio.model;

/** A cool font: its key, its name and the sample text that previews it. */
public final class ZalleRioResouce {
    public String mKey;
    public String mName;
    public String mPreview;
}
