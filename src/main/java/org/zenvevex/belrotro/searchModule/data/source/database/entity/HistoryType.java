package org.zenvevex.belrotro.searchModule.data.source.database.entity;

public @interface HistoryType {
}
