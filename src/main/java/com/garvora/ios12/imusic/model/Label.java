/*
 * Wraps a single text string that is fixed at construction.
 */
package com.garvora.ios12.imusic.model;

public class Label
{
    private String text;
    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
