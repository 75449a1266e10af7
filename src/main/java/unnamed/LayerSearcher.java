/*
 * Searches a Lucene index of map layers that is read from the "layers" folder under an assets
 * directory. The constructor opens the index, loads up to 2000 documents into layersById sorted by
 * title with a collator, and sets one Persian analyzer on the three keyword fields. searchLayers
 * tokenizes a full query and an edge query and builds boosted term queries across the keyword
 * fields. It filters hits by the edit or add flag and the search flag, and when the edge query is
 * blank it appends the other allowed layers in title order. Once close() has released the
 * searcher, reader and directory, getLayer and searchLayers return empty results.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.PerFieldAnalyzerWrapper;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.fa.PersianAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanFilter;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.DisjunctionMaxQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermsFilter;
import org.apache.lucene.store.Directory;
import org.apache.lucene.util.Version;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;

public class LayerSearcher implements Closeable {
    public final Analyzer analyzer;
    public final IndexSearcher searcher;
    public final LinkedHashMap<Integer, Layer> layersById;
    /**
     * Volatile, so a close() on one thread is seen by isClosed() checks on other threads.
     */
    public volatile boolean closed = false;
    public final String[] keywordFields = {"search_keywords", "high_keywords", "low_keywords"};
    /**
     * Each boost belongs to the field at the same index in keywordFields. termQueriesWithSuffix
     * indexes both arrays together, so they must stay the same length.
     */
    public final float[] keywordBoosts = {11.0F, 10.9F, 6.0F};
    /**
     * Appended to field names to reach the edge variant of each keyword field, e.g.
     * "search_keywords.edge".
     */
    public final String edgeSuffix;

    public LayerSearcher(String assetsDir) throws Exception {
        edgeSuffix = ".edge";
        Directory indexDirectory = null;
        IndexReader indexReader = null;
        IndexSearcher searcher = null;
        Exception toThrow;
        try {
            // "layers" is appended directly to assetsDir, so assetsDir must end with a separator.
            // For example, "/data/assets/" gives "/data/assets/layers".
            indexDirectory = new LayerDirectory(new File(assetsDir + "layers"), ByteTables.getTable());
            indexReader = IndexReader.open(indexDirectory);
            searcher = new IndexSearcher(indexReader);
            this.searcher = searcher;
            // Loads at most 2000 documents, once. Documents that fail to read are dropped.
            // Insertion order is the collator order of titles, which the blank-edge branch of
            // searchLayers uses for its appended layers.
            this.layersById = StreamOps.ofArray(searcher.search(new MatchAllDocsQuery(), 2000).scoreDocs)
                    .map(this::docToLayer)
                    .filter(l -> l != null)
                    .sorted((l1, l2) -> CollatorProvider.get().compare(l1.getTitle(), l2.getTitle()))
                    .collectInto(LinkedHashMap::new, (map, l) -> map.put(l.getId(), l));

            Map<String, Analyzer> analyzers = new HashMap<>();
            // One analyzer instance serves all three keyword fields. Every other field, including
            // the ".edge" fields, is analyzed by DefaultFieldAnalyzer through the wrapper.
            PersianAnalyzer persianAnalyzer = new PersianAnalyzer(Version.LUCENE_36);
            analyzers.put("search_keywords", persianAnalyzer);
            analyzers.put("high_keywords", persianAnalyzer);
            analyzers.put("low_keywords", persianAnalyzer);

            this.analyzer = new PerFieldAnalyzerWrapper(new DefaultFieldAnalyzer(), analyzers);
            // Returning here skips the cleanup below, which runs only after a failure.
            return;
        } catch (Exception e) {
            toThrow = e;
        }
        // Release whatever was opened before the failure
        if (indexDirectory != null) {
            if (indexReader != null) {
                if (searcher != null)
                    searcher.close();
                indexReader.close();
            }
            indexDirectory.close();
        }
        throw toThrow;
    }

    /**
     * Maps U+06CC to U+064A and U+06A9 to U+0643 after the StringUtils step, so both spellings of
     * these letters compare equal in terms.
     */
    public static String normalizePersian(String word) {
        return StringUtils.normalizeArabicForms(word)
                .replace('\u06cc', '\u064a')
                .replace('\u06a9', '\u0643');
    }

    public final BooleanQuery buildShouldQuery(List<TermQuery> termQueryList) {
        // Passing true disables coordination, so the score is not scaled by the fraction of
        // clauses matched; any single field may match.
        BooleanQuery query = new BooleanQuery(true);
        StreamOps.ofIterable(termQueryList).map(tq -> new BooleanClause(tq, BooleanClause.Occur.SHOULD)).forEach(query::add);
        return query;
    }

    public final DisjunctionMaxQuery buildDisjunctionQuery(List<TermQuery> termQueryList) {
        // A tie-breaker of 0 means only the best-scoring field counts for each edge token.
        DisjunctionMaxQuery query = new DisjunctionMaxQuery(0);
        for (TermQuery tq : termQueryList)
            query.add(tq);
        return query;
    }

    public final List<TermQuery> termQueriesFor(String term) {
        return termQueriesWithSuffix(term, "");
    }

    public final List<TermQuery> termQueriesWithSuffix(String term, String suffix) {
        // Builds one boosted query per keyword field. For example, term "x" gives
        // search_keywords:x with boost 11, high_keywords:x with 10.9 and low_keywords:x with 6.
        List<TermQuery> queries = new ArrayList(keywordFields.length);
        for (int f = 0; f < keywordFields.length; f++) {
            TermQuery query = new TermQuery(new Term(keywordFields[f] + suffix, term));
            query.setBoost(keywordBoosts[f]);
            queries.add(query);
        }
        return queries;
    }

    /**
     * Loads a layer from its id.
     */
    public OptionalValue<Layer> getLayer(int id) {
        // Empty once the searcher is closed, and also for an id that is not among the loaded
        // layers.
        if (isClosed())
            return OptionalValue.ofNullable(null);
        return OptionalValue.ofNullable(layersById.get(id));
    }

    /**
     * Searches for a collection of layers that match the query
     */
    public Collection<Layer> searchLayers(String query, String queryEdge, String editable) throws IOException {
        if (isClosed())
            return Collections.emptyList();

        // Both queries are trimmed before they are tokenized.
        query = StringUtils.trimToEmpty(query);
        queryEdge = StringUtils.trimToEmpty(queryEdge);

        // The full query is analyzed with the first keyword field's name. All three keyword fields
        // share the same Persian analyzer, so the tokens suit each of them.
        List<String> firstToken = tokenize(keywordFields[0], query);

        BooleanQuery searchQuery = new BooleanQuery(true);
        BooleanQuery queryFull = new BooleanQuery(true);
        // queryFull is attached as an optional clause before it is filled. Full-query tokens
        // therefore only add score, while each edge token added below is required.
        searchQuery.add(queryFull, BooleanClause.Occur.SHOULD);

        // Each full-query token becomes a SHOULD group over the three keyword fields, so any field
        // may supply the match.
        StreamOps.ofIterable(firstToken).map(this::termQueriesFor).map(this::buildShouldQuery)
                .forEach(bq -> queryFull.add(bq, BooleanClause.Occur.SHOULD));

        // Edge tokens are analyzed under the ".edge" field name, and each token must match in at
        // least one ".edge" keyword field.
        StreamOps.ofIterable(tokenize(keywordFields[0] + edgeSuffix, queryEdge)).map(qe -> termQueriesWithSuffix(qe, edgeSuffix))
                .map(this::buildDisjunctionQuery)
                .forEach(dm -> searchQuery.add(dm, BooleanClause.Occur.MUST));

        BooleanFilter booleanFilter = new BooleanFilter();
        TermsFilter termsFilter = new TermsFilter();
        // A non-null editable, whatever its text, restricts results to edit=true; null restricts
        // them to add=true.
        if (editable != null) {
            termsFilter.addTerm(new Term("edit", "true"));
            booleanFilter.add(termsFilter, BooleanClause.Occur.MUST);
        } else {
            termsFilter.addTerm(new Term("add", "true"));
            booleanFilter.add(termsFilter, BooleanClause.Occur.MUST);
        }
        // A second required filter keeps only documents flagged search=true.
        termsFilter = new TermsFilter();
        termsFilter.addTerm(new Term("search", "true"));
        booleanFilter.add(termsFilter, BooleanClause.Occur.MUST);

        // At most 2000 hits, in score order. Unreadable documents are dropped.
        StreamOps<Layer> layersStream = StreamOps.ofArray(searcher.search(searchQuery, booleanFilter, 2000).scoreDocs)
                .map(this::docToLayer)
                .filter(l -> l != null);

        // With a blank edge query, the hits come first in score order, followed by every other
        // loaded layer allowed by the same edit or add rule, in title order. An empty full query
        // matches nothing, so the result is then all allowed layers in title order.
        if (StringUtils.isBlank(queryEdge)) {
            LinkedHashMap<Integer, Layer> layerMap = layersStream.collectInto(LinkedHashMap::new, (map, l) -> map.put(l.getId(), l));
            StreamOps.ofMap(layersById)
                    .filter(e -> editable != null ? e.getValue().isEdit() : e.getValue().isAdd())
                    .filter(entry -> layerMap.get(entry.getKey()) == null)
                    .forEach(entry -> layerMap.put(entry.getKey(), entry.getValue()));
            return layerMap.values();
        }
        // With an edge query, only the scored hits are returned, as a list.
        return layersStream.collect(CollectorsUtil.toList());
    }

    public final Layer docToLayer(ScoreDoc scoreDoc) {
        Layer layer = new Layer();
        Document document;
        try {
            document = searcher.doc(scoreDoc.doc);
        } catch (IOException e) {
            // A read failure is logged and yields null, and both callers filter that null out.
            ErrorLogger.log(e);
            return null;
        }
        layer.setDescription(document.get("description"));
        layer.setCategory(document.get("category"));
        // Integer.valueOf throws NumberFormatException when the id field is missing or not
        // numeric.
        layer.setId(Integer.valueOf(document.get("id")));
        layer.setColor(document.get("color"));
        layer.setIcon(document.get("icon"));
        // parseBoolean treats a missing field as false.
        layer.setAdd(Boolean.parseBoolean(document.get("add")));
        layer.setEdit(Boolean.parseBoolean(document.get("edit")));
        layer.setSlug(document.get("slug"));
        layer.setTitle(document.get("title"));
        layer.setCondition(document.get("add_point_hint_condition"));
        layer.setHint(document.get("add_point_hint_text"));
        layer.setShowMenu(Boolean.parseBoolean(document.get("supportMenu")));
        layer.setCanClaim(Boolean.parseBoolean(document.get("claimable")));

        return layer;
    }

    @Override
    public void close() throws IOException {
        // Guarded by the closed flag, so a second call does nothing.
        if (!closed) {
            // The reader and directory are taken from the searcher first, then all three are
            // closed in reverse order of opening.
            IndexReader reader = searcher.getIndexReader();
            Directory directory = reader.directory();
            searcher.close();
            reader.close();
            directory.close();
            closed = true;
        }
    }

    public final List<String> tokenize(String field, String text) throws IOException {
        List<String> result = new ArrayList<>();

        // The field name selects the analyzer through the per-field wrapper.
        try (TokenStream tokenStream = analyzer.tokenStream(field, new StringReader(text))) {
            StringBuilder token = new StringBuilder();
            while (tokenStream.incrementToken()) {
                String next = normalizePersian(tokenStream.getAttribute(CharTermAttribute.class).toString());
                // Collapses a run of tokens, each one character longer than the last and starting
                // with it, into the longest form. For example, "ab", "abc", "abcd" leave only
                // "abcd"; "ab", "xbc" keep both.
                if (token.length() > 0 && next.length() == token.length() + 1) {
                    token.append(next.charAt(next.length() - 1));
                    if (token.toString().equals(next)) {
                        // Replace current token with the new one
                        result.set(result.size() - 1, next);
                        continue;
                    }
                }
                token = new StringBuilder(next);
                result.add(next);
            }

        }

        return result;
    }

    public boolean isClosed() {
        return closed;
    }
}
