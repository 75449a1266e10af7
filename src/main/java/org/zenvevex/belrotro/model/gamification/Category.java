/*
 * Holds a category read from JSON by Jackson: id, title, a slug, keyword strings and an addable
 * flag, with plain accessors. Equality and hashing depend only on the slug, so categories can be
 * matched in collections by slug.
 */
package org.zenvevex.belrotro.model.gamification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category {

    public int id;

    public String title;

    public String highKeyWords;

    public String lowKeyWords;

    public String slug;

    public boolean isAddable;

    public Category() {
    }

    /**
     * Compares slugs only, so two categories with the same slug but different ids or titles are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Category))
            return false;
        return (((Category) obj).slug.equals(this.slug));
    }

    public String getHighKeyWords() {
        return highKeyWords;
    }

    public int getId() {
        return id;
    }

    public String getLowKeyWords() {
        return lowKeyWords;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hashes the slug alone, as equals compares it alone, with a null slug counting as 0. For
     * example, a null slug gives 7*31+0 = 217.
     */
    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + (this.slug == null ? 0 : this.slug.hashCode());
        return result;
    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    public void setHighKeyWords(String highKeyWords) {
        this.highKeyWords = highKeyWords;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLowKeyWords(String lowKeyWords) {
        this.lowKeyWords = lowKeyWords;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Code that displays the object through toString shows its title.
     */
    @Override
    public String toString() {
        return title;
    }
}
