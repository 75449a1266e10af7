package org.zenvevex.belrotro.bookmark.views.entities;

import java.io.Serializable;

import unnamed.BookmarkType;

/**
 * A bookmark as the screens show it: its id, title, map position and type, and the hash id of
 * the place it marks. Serializable, so a dialog can take it in its arguments.
 */
public class BookmarkViewEntity implements Serializable {
    private final long id;
    private String title;
    private final double x;
    private final double y;
    private final BookmarkType type;
    private final String hashId;

    public BookmarkViewEntity(long id, String title, double x, double y, BookmarkType type, String hashId) {
        this.id = id;
        this.title = title;
        this.x = x;
        this.y = y;
        this.type = type;
        this.hashId = hashId;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Home and work bookmarks are shown under the localized name instead of the stored title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public BookmarkType getType() {
        return type;
    }

    public String getHashId() {
        return hashId;
    }
}
