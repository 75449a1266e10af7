/*
 * Represents a keyword suggestion, created through its Companion from either a server suggestion
 * item or a search history row. Both factories fix type to KEYWORD; server items come out online
 * with source SERVER and the caller's rank, while history rows come out offline with source
 * HISTORY. Equality first demands this exact class and then defers to SuggestionModel.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.searchModule.ui.model.response.suggestion.SuggestionItemResponseModel;

public final class KeywordSuggestionModel extends SuggestionModel {
    /**
     * Shared stateless factory instance; every creation path in this class goes through it.
     */
    public static final KeywordSuggestionModel.Companion Companion = new KeywordSuggestionModel.Companion((DefaultConstructorMarker)null);


    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else {
            Class tempClass = other != null?other.getClass():null;
            // Requires this exact class before SuggestionModel compares title, type and isOnline,
            // so a subclass or a LocationSuggestionModel with the same values is never equal.
            return !Intrinsics.areEqual(KeywordSuggestionModel.class, tempClass)?false:super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Mixes title, source and isOnline with multiplier 31; title and source must be non-null
        // here, or this throws NullPointerException.
        return (this.getTitle().hashCode() * 31 + this.getSource().hashCode()) * 31 + Boolean.hashCode(this.isOnline());
    }

    public KeywordSuggestionModel(String itemId,
                                  String title,
                                  @SuggestionType String type,
                                  @SuggestionSource String source,
                                  boolean isOnline,
                                  int serverRank,
                                  String iconUrl,
                                  boolean isAd,
                                  String displayName) {
        super(itemId, title, type, source, isOnline, serverRank, iconUrl, isAd, displayName);
    }

    // Default-argument constructor: bit 0x20 of the mask sets serverRank to -1.
    public KeywordSuggestionModel(String itemId,
                                  String title,
                                  String type,
                                  String source,
                                  boolean isOnline,
                                  int serverRank,
                                  String iconUrl,
                                  boolean isAd,
                                  String displayName,
                                  int mask,
                                  DefaultConstructorMarker marker) {
        // Only bit 32 of the mask is read; every other argument is passed on unchanged.
        this(itemId, title, type, source, isOnline, (mask & 32) != 0 ? -1 : serverRank, iconUrl, isAd, displayName);
    }

    public static final class Companion {
        public final KeywordSuggestionModel fromSuggestionItemResponseModel(int i,
                                                                            String iconBaseUrl,
                                                                            SuggestionItemResponseModel suggestion) {
            // The icon URL is the base joined to the icon name, or null when the icon is null or
            // empty; for example, base "/icons/" and icon "a.png" give "/icons/a.png".
            return new KeywordSuggestionModel(suggestion.getId(), suggestion.getTitle(), SuggestionType.SUGGESTION_TYPE_KEYWORD, SuggestionSource.SUGGESTION_SOURCE_SERVER, true, i, (CharSequence)suggestion.getIcon() == null || ((CharSequence)suggestion.getIcon()).length() == 0?null:iconBaseUrl + suggestion.getIcon(), suggestion.isAd(), suggestion.getDisplayName());
        }

        public final KeywordSuggestionModel fromSearchHistoryEntity(SearchHistoryEntity historyItem) {
            // Only the history title is carried over; itemId, icon and displayName are null, and
            // the 0 given as rank is overridden through mask 32.
            return new KeywordSuggestionModel((String)null, historyItem.getTitle(), "KEYWORD", "HISTORY", false, 0, (String)null, false, (String)null, 32, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
