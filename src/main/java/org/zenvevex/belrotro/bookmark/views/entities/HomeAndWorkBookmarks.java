package org.zenvevex.belrotro.bookmark.views.entities;

/**
 * The user's home and work bookmarks; each is null while it is not set.
 */
public class HomeAndWorkBookmarks {
    private BookmarkViewEntity home;
    private BookmarkViewEntity work;

    public BookmarkViewEntity getHome() {
        return home;
    }

    public void setHome(BookmarkViewEntity home) {
        this.home = home;
    }

    public BookmarkViewEntity getWork() {
        return work;
    }

    public void setWork(BookmarkViewEntity work) {
        this.work = work;
    }
}
