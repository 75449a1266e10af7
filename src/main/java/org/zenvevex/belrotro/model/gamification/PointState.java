package org.zenvevex.belrotro.model.gamification;

/**
 * State of a point in the publication process.
 */
public enum PointState
{
    /**
     * Reordering or inserting constants changes ordinal() and compareTo results.
     */
    INITIALIZED,
    GREY,
    PUBLISHED,
    UNPUBLISHED;
}
