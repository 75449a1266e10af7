/*
 * Holds a setting's title, its choices and the selected index. getSelectedString maps the index to
 * its text.
 */
package org.zenvevex.belrotro.model;

public class SettingOptions {
    private int selected;
    private String title;
    private String[] options;

    /**
     * With varargs, an array the caller passes is stored as-is, and getOptions returns that same
     * array.
     */
    public SettingOptions(int selected, String title, String... options) {
        this.selected = selected;
        this.title = title;
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * An index of -1 falls back to the first option. Any other out-of-range index, or an empty
     * options array, throws ArrayIndexOutOfBoundsException. Example: selected 2 with options
     * {"a","b","c"} returns "c".
     */
    public String getSelectedString() {
        if (selected != -1)
            return options[selected];
        else
            return options[0];
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
