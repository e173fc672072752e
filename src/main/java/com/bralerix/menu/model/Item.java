package com.bralerix.menu.model;

/** An entry of a keyboard menu row. */
public interface Item {
}
