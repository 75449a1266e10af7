/*
 * Contract for a search by term and Coordinate that returns a Single SearchResponse; close may
 * throw IOException, which callers must handle.
 */
package org.zenvevex.belrotro.searchModule.data.source.lucene;

import com.vividsolutions.jts.geom.Coordinate;

import java.io.IOException;

import io.reactivex.Single;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

public interface LuceneDataSource {
    Single<SearchResponse> search(Coordinate location, String term);

    void close() throws IOException;
}
