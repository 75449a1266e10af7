/*
 * Abstract base for history entries. The id and title are fixed at construction, and their getters
 * are final, so subclasses cannot change what they return.
 */
package org.zenvevex.belrotro.searchModule.ui.model.history;

public abstract class HistoryModel {
    private final long id;
    private final String title;

    public HistoryModel(long id, String title) {
        this.id = id;
        this.title = title;
    }
    public final long getId() {
        return id;
    }
    public final String getTitle() {
        return title;
    }
}
