package org.zenvevex.belrotro.contribution.domain.model.legacy;

/**
 * One badge of a legacy badge category: what the badge profile dialog shows for it.
 */
public class LegacyBadge {
    private final long id;
    private final String title;
    private final String description;
    private final String url;

    public LegacyBadge(long id, String title, String description, String url) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
