/*
 * Base type for action metadata; each subclass defines its own isValid.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

public abstract class MetaData {
    public abstract boolean isValid();
}
