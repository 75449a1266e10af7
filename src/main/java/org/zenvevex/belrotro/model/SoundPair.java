/*
 * Pairs a piece of text with a sound value.
 */
package org.zenvevex.belrotro.model;

public class SoundPair {
    private String text;
    private String sound;

    public SoundPair(String text, String sound) {
        this.text = text;
        this.sound = sound;
    }

    /**
     * Trims the text and then pads it with one space on each side, so "  hi" becomes " hi ". The
     * text must be non-null.
     */
    public void correct() {
        this.text = this.text.trim();
        this.text = " " + this.text + " ";
    }

    public String getSound() {
        return sound;
    }

    public String getText() {
        return text;
    }
}
