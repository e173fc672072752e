/*
 * Plain holder filled from the server's category list.
 */
package com.bralerix.model.app;

/** A theme category: its request key and its tab name. */
public final class Category {
    public String key;
    public String name;
}
