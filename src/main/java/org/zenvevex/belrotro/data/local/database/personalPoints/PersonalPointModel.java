package org.zenvevex.belrotro.data.local.database.personalPoints;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A place the user saved: its title, marker color, position (pointX, pointY) and type, which
 * marks the home and work points ("ADD_HOME", "ADD_WORK" while not set yet).
 */
@Entity(tableName = "personal_point")
public class PersonalPointModel {
    @PrimaryKey
    private long id;

    private String title;

    private int color;

    private double pointX;

    private double pointY;

    private String type;

    /**
     * Room builds rows through this constructor and the setters.
     */
    public PersonalPointModel() {
    }

    @Ignore
    public PersonalPointModel(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    public double getPointX() {
        return pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public String getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    public void setType(String type) {
        this.type = type;
    }
}
