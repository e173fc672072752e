package com.bralerix.data.model;

/** A row of the app's theme lists. */
public interface Item {
}
