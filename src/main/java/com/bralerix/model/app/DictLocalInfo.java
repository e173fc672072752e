/*
 * Plain holder with public fields and no logic; size is a long, so sizes past the int range fit.
 */
package com.bralerix.model.app;

/** A dictionary the keyboard knows: its name, locale, engine and dictionary type, and file size. */
public final class DictLocalInfo {
    public String name;
    public String usingLocale;
    public int engineType;
    public int dictType;
    public long size;
}
