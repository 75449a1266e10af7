/*
 * Marks a NewFeatures row as either a title or a description.
 */
package org.zenvevex.belrotro.model;

public enum FeaturesListType {
    TITLE,
    DESCRIPTION
}
