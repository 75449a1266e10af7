package org.zenvevex.belrotro.model.uimode.submodes;

import android.os.Parcelable;

import org.zenvevex.belrotro.model.uimode.metadata.Metadata;

public abstract class SubMode implements Parcelable {
    private Metadata<?> metaData;

    /**
     * Subclasses override this getter to return their own typed metadata field.
     */
    public Metadata<?> getMetaData() {
        return metaData;
    }

}
