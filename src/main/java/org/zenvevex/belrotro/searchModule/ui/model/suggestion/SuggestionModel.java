/*
 * Base for suggestion entries, holding the fields that every kind shares: item id, title, type,
 * source, online flag, server rank, icon URL, ad flag and display name. Only title is final; the
 * rest can be changed through setters after construction. Equality needs the same runtime class
 * and compares only title, type and isOnline, so a server and a history suggestion with the same
 * title and type still differ through the online flag.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuggestionModel {
    private String itemId;
    private final String title;
    private String type;
    private String source;
    private boolean isOnline;
    private int serverRank;
    private String iconUrl;
    private boolean isAd;
    private String displayName;
    public static final SuggestionModel.Companion Companion = new SuggestionModel.Companion((DefaultConstructorMarker)null);
    public static final String OFFLINE_SUGGESTION_ID = "-1";

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!Intrinsics.areEqual(this.getClass(), o != null?o.getClass():null)) {
            return false;
        } else {
            SuggestionModel that = (SuggestionModel)o;
            // itemId, source, serverRank, iconUrl, isAd and displayName are ignored, so entries
            // differing only in those compare equal.
            return Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.type, that.type) && this.isOnline == that.isOnline;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, with title required non-null and a null type
        // counted as 0. With title hash 1, type hash 2 and isOnline true: (1*31+2)*31+1231 = 2254.
        return (this.title.hashCode() * 31 + (this.type != null ? this.type.hashCode() : 0)) * 31 + Boolean.hashCode(this.isOnline);
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final boolean isAd() {
        return this.isAd;
    }

    public final void setAd(boolean ad) {
        this.isAd = ad;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Changing type, or the online flag below, changes equals and hashCode, so do it before the
     * object goes into a hash-based set or map.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final boolean isOnline() {
        return this.isOnline;
    }

    public final void setOnline(boolean online) {
        this.isOnline = online;
    }

    public final int getServerRank() {
        return this.serverRank;
    }

    public final void setServerRank(int serverRank) {
        this.serverRank = serverRank;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public SuggestionModel(String itemId,
                           String title,
                           @SuggestionType String type,
                           @SuggestionSource String source,
                           boolean isOnline, int serverRank,
                           String iconUrl, boolean isAd,
                           String displayName) {
        this.itemId = itemId;
        this.title = title;
        this.type = type;
        this.source = source;
        this.isOnline = isOnline;
        this.serverRank = serverRank;
        this.iconUrl = iconUrl;
        this.isAd = isAd;
        this.displayName = displayName;
    }


    @Override
    public String toString() {
        // Prints the base-class name even for subclasses and omits their extra fields.
        return "SuggestionModel(itemId=" + this.itemId + ", title=\'" + this.title + "\', type=\'" + this.type + "\', source=\'" + this.source + "\', isOnline=" + this.isOnline + ", serverRank=" + this.serverRank + ", iconUrl=" + this.iconUrl + ", isAd=" + this.isAd + ", displayName=" + this.displayName + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
