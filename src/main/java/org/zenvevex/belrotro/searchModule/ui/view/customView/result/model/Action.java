/*
 * Holds one action offered for a search result: an id, title, icon URI, kind, two display flags
 * and a metadata string. Every value comes in through the constructor, and only the id can be
 * changed later.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

public class Action {
    private int id;
    private String title;
    private String iconUri;
    private Type type;
    private boolean isMini;
    private boolean isSuggested;
    private String metaData;

    public Action(int id, String title, String iconUri, Type type, boolean isMini, boolean isSuggested, String metaData) {
        this.id = id;
        this.title = title;
        this.iconUri = iconUri;
        this.type = type;
        this.isMini = isMini;
        this.isSuggested = isSuggested;
        this.metaData = metaData;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getId() {
        return id;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public boolean isMini() {
        return isMini;
    }

    public boolean isSuggested() {
        return isSuggested;
    }

    /**
     * This is the only setter, so every field except id keeps the value given to the constructor.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Kinds of action; each Action carries exactly one, chosen at construction.
     */
    public enum Type {
        ROUTING,
        SHARE,
        SAVE,
        SAVED,
        CALL,
        BROWSER
    }
}
