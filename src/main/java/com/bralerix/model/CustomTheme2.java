/*
 * Implements Serializable, and so does ButtonEffect, because Java serialization fails on any field
 * value that is not serializable.
 */
package com.bralerix.model;

import java.io.Serializable;

/** A theme the user made: its colours, its key sound and its button effect. */
public final class CustomTheme2 implements Serializable {
    public String id;
    public String name;
    public int backgroundColor;
    public int keyColor;
    public int textColor;
    public String sound;
    public ButtonEffect buttonEffect;
    public boolean isSaved;

    public static final class ButtonEffect implements Serializable {
        public int id;
        public int type;
    }
}
