/*
 * Holds day and night color pairs for five roles: line, border, fill, text and icon. Each getter
 * taking isNight returns the night value when the flag is true and the day value otherwise. The
 * day- and night-specific getters and setters read or replace one side of a pair. Every pair
 * starts black except fill, which starts transparent.
 */
package org.belrotro.routing.model.publictransportation;

import android.graphics.Color;

public class ColorSet {
    private int lineColorDay = Color.BLACK;
    private int lineColorNight = Color.BLACK;

    private int borderColorDay = Color.BLACK;
    private int borderColorNight = Color.BLACK;

    /**
     * Fill defaults to transparent, unlike the other roles, so an unset fill draws nothing.
     */
    private int fillColorDay = Color.TRANSPARENT;
    private int fillColorNight = Color.TRANSPARENT;

    private int textColorDay = Color.BLACK;
    private int textColorNight = Color.BLACK;

    private int iconColorDay = Color.BLACK;
    private int iconColorNight = Color.BLACK;

    /**
     * Selects by the caller's flag; the object itself keeps no day or night state.
     */
    public int getBorderColor(boolean isNight) {
        return isNight ? borderColorNight: borderColorDay;
    }

    public int getBorderColorDay() {
        return borderColorDay;
    }

    public int getBorderColorNight() {
        return borderColorNight;
    }

    public int getFillColor(boolean isNight) {
        return isNight ? fillColorNight : fillColorDay;
    }

    public int getFillColorDay() {
        return fillColorDay;
    }

    public int getFillColorNight() {
        return fillColorNight;
    }

    public int getIconColor(boolean isNight) {
        return isNight ? iconColorNight : iconColorDay;
    }

    public int getIconColorDay() {
        return iconColorDay;
    }

    public int getIconColorNight() {
        return iconColorNight;
    }

    public int getLineColor(boolean isNight) {
        return isNight ? lineColorNight : lineColorDay;
    }

    public int getLineColorDay() {
        return lineColorDay;
    }

    public int getLineColorNight() {
        return lineColorNight;
    }

    public int getTextColor(boolean isNight) {
        return isNight ? textColorNight : textColorDay;
    }

    public int getTextColorDay() {
        return textColorDay;
    }

    public int getTextColorNight() {
        return textColorNight;
    }

    /**
     * Any int is stored as given, with no check; values are packed ARGB ints as
     * android.graphics.Color uses.
     */
    public void setBorderColorDay(int borderColorDay) {
        this.borderColorDay = borderColorDay;
    }

    public void setBorderColorNight(int borderColorNight) {
        this.borderColorNight = borderColorNight;
    }

    public void setFillColorDay(int fillColorDay) {
        this.fillColorDay = fillColorDay;
    }

    public void setFillColorNight(int fillColorNight) {
        this.fillColorNight = fillColorNight;
    }

    public void setIconColorDay(int iconColorDay) {
        this.iconColorDay = iconColorDay;
    }

    public void setIconColorNight(int iconColorNight) {
        this.iconColorNight = iconColorNight;
    }

    public void setLineColorDay(int lineColorDay) {
        this.lineColorDay = lineColorDay;
    }

    public void setLineColorNight(int lineColorNight) {
        this.lineColorNight = lineColorNight;
    }

    public void setTextColorDay(int textColorDay) {
        this.textColorDay = textColorDay;
    }

    public void setTextColorNight(int textColorNight) {
        this.textColorNight = textColorNight;
    }
}
