/*
 * Holds a description and a color string for a result's status. Both are set once in the
 * constructor and have no setters.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

public class Status {
    private String description;
    private String color;


    public Status(String description, String color) {
        this.description = description;
        this.color = color;
    }


    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }
}
