/*
 * Serializable record of a theme's strings and author, so it can be passed whole as an intent
 * extra.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/** A theme as the server describes it. */
public final class Theme implements Serializable {
    public String key;
    public String pkg_name;
    public String name;
    public String description;
    public String preview;
    public String icon;
    public String download_url;
    /** Locked until a rewarded ad is watched. */
    public boolean reward;
    /**
     * Designer also implements Serializable, which serializing a Theme requires.
     */
    public Designer author;
}
