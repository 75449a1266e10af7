/*
 * History entry that carries only the id and title from its base class. The Companion singleton
 * builds one from a SearchHistoryEntity by copying the entity's id and title and ignoring every
 * other entity field.
 */
package org.zenvevex.belrotro.searchModule.ui.model.history;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeywordHistoryModel extends HistoryModel {
    public KeywordHistoryModel(long id, String title) {
        super(id, title);
    }
    /**
     * Shared instance created once at class initialization; callers reach fromSearchHistoryEntity
     * through it.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KeywordHistoryModel fromSearchHistoryEntity(SearchHistoryEntity entity) {
            return new KeywordHistoryModel(entity.getId(), entity.getTitle());
        }
    }
}
