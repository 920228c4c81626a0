/*
 * Fixed pair of a category label and the drawable resource id of its icon, both set at
 * construction and read-only after.
 */
package com.garvora.ios12.imusic.model;

/**
 * One category row of the library home.
 */
public class LibraryItem
{
    private String name;
    private int iconRes;

    public LibraryItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
