/*
 * Abstract suggestion record with a fixed non-null title and mostly mutable fields. Its equality
 * and hash use only title, type and isOnline, together with the exact runtime class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuggestionModel {

    /**
     * Must be non-null, because hashCode calls title.hashCode directly.
     */
    @NonNull
    public final String title;
    public String itemId;
    public String type;
    public String source;
    /**
     * Part of equals and hashCode, unlike source, so setOnline changes the object's hash while
     * setSource does not.
     */
    public boolean isOnline;
    public int serverRank;
    public String iconUrl;
    public boolean isAd;
    public String displayName;

    public SuggestionModel(String itemId, @NonNull String title, String type, String source, boolean isOnline, int serverRank, String iconUrl, boolean isAd, String displayName) {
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

    public final String getDisplayName() {
        return displayName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getItemId() {
        return itemId;
    }

    public final int getServerRank() {
        return serverRank;
    }

    public final String getSource() {
        return source;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final boolean isAd() {
        return isAd;
    }

    public final boolean isOnline() {
        return isOnline;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public static final Companion companion = new Companion();

    /**
     * Requires the same runtime class, so two different subclasses with equal fields never match.
     * itemId, source, rank, icon, ad flag and displayName are ignored, so suggestions that differ
     * only there are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!Intrinsics.areEqual(getClass(), obj != null ? obj.getClass() : null)) return false;

        SuggestionModel that = (SuggestionModel) obj;

        return Intrinsics.areEqual(title, that.title) &&
                Intrinsics.areEqual(type, that.type) &&
                isOnline == that.isOnline;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares; a null type adds 0 through
        // Objects.hashCode.
        int result = title.hashCode();
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Boolean.hashCode(isOnline);
        return result;
    }

    /**
     * Lists every field, with title, type and source inside single quotes.
     */
    @Override
    public String toString() {
        return "SuggestionModel(itemId=" + itemId + ", title='" + title + "', type='" + type + "', source='" + source
                + "', isOnline=" + isOnline + ", serverRank=" + serverRank + ", iconUrl=" + iconUrl + ", isAd=" + isAd
                + ", displayName=" + displayName + ")";
    }

    /**
     * Holds no members; companion is its single shared instance.
     */
    public static final class Companion {


        public Companion() {
        }


    }





}
