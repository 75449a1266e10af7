/*
 * Full-text place search over one or more Lucene index directories, ranked by text score plus
 * closeness to a location. Construction opens each index found under dataDirectory + "data/";
 * openIndex and closeIndex keep the readers map and a single IndexSearcher over a MultiReader of
 * all of them in step. searchAsync tokenizes the term, searches a box around the location, widens
 * to an unbounded search when fewer than 30 results rank, then keeps 30 ordered by distance. After
 * close() sets closed, ensureOpen makes later openIndex, closeIndex and search calls throw
 * AlreadyClosedException.
 */
package unnamed;

import android.content.Context;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.fa.PersianAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.MultiReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanFilter;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.FilterClause;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeFilter;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.AlreadyClosedException;
import org.apache.lucene.store.Directory;
import org.apache.lucene.util.Version;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import io.reactivex.Observable;

public class SearchEngine {
    public static final byte[] BYTE_TABLE = {0, 1, 4, 3, 20, 37, 6, 7, 8, 9, 10, 13, 15, 13, 14, 10};
    public final String dataDirectory;
    public final Context context;
    /**
     * Volatile, so a close on one thread is visible to ensureOpen running on another.
     */
    public volatile boolean closed = false;
    /**
     * Keyed by index directory name; every entry is also a sub-reader of the searcher's
     * MultiReader, so the map and searcher must always be changed together.
     */
    public final Map<String, IndexReader> readers = new HashMap<>();
    /**
     * Null until the first index opens; openIndex and closeIndex replace it rather than mutate it.
     */
    public IndexSearcher searcher;
    public final LayerSearcher layerRepository;

    public Analyzer analyzer;
    public GeometryFactory geometryFactory;

    /**
     * dataDirectory is assigned before loadIndexes runs because the index paths are built from it;
     * loading errors are printed, not thrown, so a missing index does not fail construction.
     */
    public SearchEngine(Context context, String dataDirectory, LayerSearcher layerRepository) {
        this.context = context;
        this.dataDirectory = dataDirectory;
        this.analyzer = new PersianAnalyzer(Version.LUCENE_36);
        this.geometryFactory = new GeometryFactory();
        this.layerRepository = layerRepository;
        loadIndexes();
    }

    /**
     * The searcher's MultiReader was built with closeSubReaders false, so closing it leaves each
     * sub-reader open and the loop closes them and their Directories. With no searcher nothing is
     * closed, yet closed is still set; a second call returns at once.
     */
    public void close() throws IOException {
        if (closed) return;
        if (searcher != null) {
            searcher.getIndexReader().close();
            searcher.close();
            for (IndexReader r : readers.values()) {
                Directory directory = r.directory();
                r.close();
                directory.close();
            }
        }
        closed = true;
    }

    public final void loadIndexes() {
        File dir;
        try {
            // dataDirectory is concatenated as is, so it must end with a separator for "data" to
            // become a subdirectory.
            dir = new File(dataDirectory + "data" + File.separator);
            File[] indexes = dir.listFiles();

            // listFiles returns null for a missing directory, leaving searcher null so searchAsync
            // answers with an empty list. An exception from any openIndex call is printed and
            // stops the remaining entries from opening.
            if (indexes != null) {
                for (File i : indexes) {
                    this.openIndex(i.getName());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final double distanceDecay(Coordinate location, SearchResponse.SearchResult searchResult) {
        double h = Math.log(0.1f) / 0.5336330533027649D;
        Coordinate cord = searchResult.getLocation();
        Point p1 = this.geometryFactory.createPoint(new Coordinate(cord.x, cord.y));
        Point p2 = this.geometryFactory.createPoint(location);
        // JTS Point.distance is Euclidean in coordinate units. Any distance up to
        // 0.004264313584269793 gives exp(0) = 1; beyond that the value decays exponentially and is
        // about 0.1 when the excess equals 0.5336330533027649, since h times that excess is
        // ln(0.1f).
        return Math.exp(h * Math.max(0, p1.distance(p2) - 0.004264313584269793));
    }

    public final Filter createBoundingFilter(double lat, double lng) {
        // Coordinates are scaled by 100000 to match the integer lat and lng fields that toResult
        // divides by the same factor. For lng 51.4 the range is (5118654, 5161345): the int cast
        // truncates and both bounds are exclusive.
        double deviation = 0.21345322132110595;
        int multiplier = 100000;

        NumericRangeFilter<Integer> lngRangeFilter =
                NumericRangeFilter.newIntRange(
                        "lng",
                        11,
                        (int) ((lng - deviation) * multiplier),
                        (int) ((lng + deviation) * multiplier),
                        false,
                        false);

        NumericRangeFilter<Integer> latRangeFilter =
                NumericRangeFilter.newIntRange(
                        "lat",
                        11,
                        (int) ((lat - deviation) * multiplier),
                        (int) ((lat + deviation) * multiplier),
                        false,
                        false);

        // Both ranges are MUST, so a document passes only inside the box on both axes.
        BooleanFilter result = new BooleanFilter();
        result.add(
                new FilterClause(lngRangeFilter, BooleanClause.Occur.MUST));
        result.add(new FilterClause(latRangeFilter, BooleanClause.Occur.MUST));
        return result;
    }

    /**
     * Each token, after Arabic-form normalization, is a required clause that itself matches when
     * the search or keyword field holds the token, so "a b" needs both a and b. The true argument
     * disables coord, so hitting only some optional clauses is not scaled down.
     */
    public final Query buildQuery(String term) throws IOException {
        List<String> tokens = this.tokenize(term);
        BooleanQuery terms = new BooleanQuery(true);

        for (String t : tokens) {
            t = StringUtils.normalizeArabicForms(t);

            Query query = buildBooleanQuery(
                    toTermQueries(Arrays.asList(
                            new Term("search", t),
                            new Term("keyword", t))));

            terms.add(query, BooleanClause.Occur.MUST);
        }
        return terms;
    }

    /**
     * With 130 hits and a largest gap of 0.5 this gives ln(100) + 0.5 ≈ 5.11; at 31 hits or fewer
     * the log term is ln(1) = 0, so the boost is the gap or 1, whichever is larger.
     */
    public final float computeScoreBoost(TopDocs topDocs) {
        // grows with the hits beyond 30 and with the largest gap between neighbouring scores
        return (float) Math.max(
                Math.log(Math.max(topDocs.totalHits - 30, 1)) + maxScoreGap(topDocs.scoreDocs),
                1.0);
    }

    /**
     * Doc ids are MultiReader-wide, so the set only holds meaning against the searcher that
     * produced them.
     */
    public final Set<Integer> collectDocIds(ScoreDoc[] docs) {
        Set<Integer> ids = new HashSet<>();
        for (ScoreDoc doc : docs) {
            ids.add(doc.doc);
        }
        return ids;
    }

    /**
     * Compares each score only with its neighbour: scores 3.0, 2.5, 1.0 give gaps 0.5 and 1.5, so
     * 1.5. Zero or one doc returns 0.
     */
    public final float maxScoreGap(ScoreDoc[] docs) {
        float max = 0;
        for (int i = 0; i < docs.length; i++) {
            if (i + 1 < docs.length) {
                float gap = Math.abs(docs[i].score - docs[i + 1].score);
                max = gap > max ? gap : max;
            }
        }
        return max;
    }

    public final List<ScoredResult> rankResults(
            TopDocs topDocs,
            Coordinate location,
            Set<Integer> excluded) {

        float boost = computeScoreBoost(topDocs);

        List<ScoredResult> results = new ArrayList<>();

        for (ScoreDoc doc : topDocs.scoreDocs) {
            // excluded is null on the bounded pass; on the widening pass it holds the bounded
            // pass's doc ids so those documents are not ranked twice.
            if (excluded != null && excluded.contains(doc.doc)) {
                continue;
            }

            SearchResponse.SearchResult result = toResult(doc);
            // Documents whose layer is unknown or whose stored fields fail to load are dropped, so
            // the list can be shorter than scoreDocs.
            if (result == null) {
                continue;
            } else {
                // For a score of 2.0, boost 5.11 and decay 0.5 the combined score is 2.0 + 5.11 *
                // 0.5 = 4.555.
                results.add(
                        new ScoredResult(
                                result,
                                (float) (doc.score + (boost * distanceDecay(location, result)))));
            }
        }

        // compareTo orders by descending score, so the best match comes first.
        Collections.sort(results);
        return results;
    }

    /**
     * Opens the index with the given name from the data directory and rebuilds the searcher.
     *
     * @param index name of the index directory
     * @throws IOException
     */
    public void openIndex(String index) throws IOException {
        this.ensureOpen();

        // close existing index before opening it again
        if (readers.get(index) != null) {
            closeIndex(index);
        }

        // close the current searcher
        if (searcher != null) {
            // The MultiReader was built with closeSubReaders false, so this leaves the readers in
            // the map open for reuse in the new MultiReader.
            searcher.getIndexReader().close();
            searcher.close();
        }

        IndexReader reader = IndexReader.open(
                new FileDirectory(
                        new File(dataDirectory + "data" + File.separator + index),
                        ByteTables.getTable()));

        readers.put(index, reader);
        // HashMap iteration order decides sub-reader order and so the doc ids; ids taken from an
        // earlier searcher must not be used with this one.
        MultiReader indexReader =
                new MultiReader(readers.values().toArray(new IndexReader[0]), false);
        searcher = new IndexSearcher(indexReader);
    }

    public Observable<SearchResponse> searchAsync(Coordinate4326 location, String term) {
        return Observable.defer(() -> {
                    SearchResponse response = new SearchResponse();
                    response.setCompleted(false);
                    // Observable.defer runs this at subscription, not when searchAsync is called,
                    // so a close between the two makes the subscription fail.
                    this.ensureOpen();

                    if (searcher == null) {
                        response.setResults(new ArrayList<>());
                        response.setCode("1");
                        response.setMessage("");
                        return response;
                    }

                    // initial query restricted to a small area around the location
                    Query q = buildQuery(term);

                    // center point of the search area
                    Coordinate p =
                            new Coordinate(location.getLng(), location.getLat());

                    Filter f =
                            createBoundingFilter(
                                    location.getLat(),
                                    location.getLng());

                    TopDocs topDocs = searcher.search(q, f, 1024);
                    List<ScoredResult> rankedResults = rankResults(topDocs, p, null);

                    List<SearchResponse.SearchResult> results = new ArrayList<>();
                    // The unbounded results are ranked on their own and appended after the bounded
                    // ones, so matches inside the box keep the first places among the 30 taken
                    // below even when they score lower.
                    if (rankedResults.size() < 30) {
                        Set<Integer> docIds = collectDocIds(topDocs.scoreDocs);
                        topDocs = searcher.search(q, 1024);
                        rankedResults.addAll(rankResults(topDocs, p, docIds));
                    }

                    // Takes up to 30 entries in score order; their final order is then replaced by
                    // distance.
                    for (int i = 0; i < Math.min(30, rankedResults.size()); i++) {
                        results.add(ScoredResult.getResult(rankedResults.get(i)));
                    }

                    // Orders ascending by location.distanceTo. toResult stores longitude as x and
                    // latitude as y, so each Coordinate4326 receives latitude first, then
                    // longitude.
                    Collections.sort(results, (t, t1) -> {
                        Coordinate4326 firstPoi = new Coordinate4326(t.getLocation().y, t.getLocation().x);
                        Coordinate4326 secondPoi = new Coordinate4326(t1.getLocation().y, t1.getLocation().x);
                        double d1 = location.distanceTo(firstPoi);
                        double d2 = location.distanceTo(secondPoi);
                        double sub = d1 - d2;
                        if (sub > 0)
                            return 1;
                        if (sub == 0)
                            return 0;
                        return -1;
                    });
                    response.setResults(results);
                    response.setCode("1");
                    response.setMessage("");

                    return response;
                }
        );
    }

    /**
     * Each term query is SHOULD, so this clause matches when at least one term does.
     */
    public final BooleanQuery buildBooleanQuery(List<TermQuery> termQueries) {
        BooleanQuery query = new BooleanQuery(true);
        for (TermQuery tq : termQueries) {
            query.add(new BooleanClause(tq, BooleanClause.Occur.SHOULD));
        }
        return query;
    }

    /**
     * This class holds the information of the searching result
     */
    public class ScoredResult implements Comparable<ScoredResult> {
        public final SearchResponse.SearchResult result;
        public final float score;

        public ScoredResult(SearchResponse.SearchResult result, float score) {
            this.result = result;
            this.score = score;
        }

        public static SearchResponse.SearchResult getResult(ScoredResult result) {
            return result.result;
        }

        @Override
        public int compareTo(ScoredResult o) {
            // Arguments are reversed so higher scores sort first: 4.5 sorts before 2.0.
            return Float.compare(o.score, this.score);
        }
    }

    public final SearchResponse.SearchResult toResult(ScoreDoc scoreDoc) {
        SearchResponse.SearchResult result = new SearchResponse.SearchResult();
        Document doc;
        try {
            doc = searcher.doc(scoreDoc.doc);
        } catch (IOException e) {
            z49.a(e);
            // A failed stored-field read yields null, which rankResults skips.
            return null;
        }

        // layer_id must be stored and numeric; otherwise parseInt throws NumberFormatException and
        // the search fails.
        int layerId = Integer.parseInt(doc.get("layer_id"));
        Optional2<Layer> layerOptional = this.layerRepository.getLayer(layerId);

        if (!layerOptional.isPresent()) {
            return null;
        }

        Layer layer = layerOptional.get();

        // Only the category "place" maps to type "poi"; any other category becomes "general". A
        // missing uri becomes "".
        String type = (layer.getCategory().equals("place")) ? "poi" : "general";
        String uri = (doc.get("uri") != null) ? doc.get("uri") : "";

        result.setId(doc.get("id"));
        result.setTitle(doc.get("title"));
        result.setAddress(
                (doc.get("address") == null)
                        ? context.getString(ResourceStrings.address_fallback)
                        : doc.get("address")
        );
        result.setCategory(layer.getCategory());
        result.setSlug(layer.getSlug());

        // Stored lat and lng are integers scaled by 100000, the factor createBoundingFilter uses,
        // so a stored lng of 5140000 becomes 51.4; x is longitude, y latitude.
        Coordinate location = new Coordinate(
                Double.valueOf(doc.get("lng")) / 100000,
                Double.valueOf(doc.get("lat")) / 100000);

        result.setLocation(location);
        result.setZoomLevel(Float.valueOf(doc.get("zoom_level")));
        result.setIcon(layer.getIcon());
        result.setName(
                (layer.getTitle() == null)
                        ? context.getString(ResourceStrings.layer_title_fallback)
                        : layer.getTitle()
        );

        // Display flags start false for each new result.
        result.setVisible(false);
        result.setSelected(false);
        result.setType(type);
        result.setUri(uri);

        return result;
    }

    public final List<TermQuery> toTermQueries(List<Term> terms) {
        List<TermQuery> queries = new ArrayList<>();
        for (Term term : terms) {
            TermQuery query = new TermQuery(term);
            // A match in search weighs 20, forty times a keyword match at 0.5; any other field
            // keeps the default boost.
            if (term.field().equals("search")) query.setBoost(20f);
            else if (term.field().equals("keyword")) query.setBoost(0.5f);
            queries.add(query);
        }
        return queries;
    }

    public final void ensureOpen() {
        if (this.closed) throw new AlreadyClosedException("This Search Service is closed");
    }

    /**
     * Splits and tokenize the given query
     *
     * @param query query string
     * @return list of tokens
     * @throws IOException
     */
    public final List<String> tokenize(String query) throws IOException {
        List<String> tokens = new ArrayList<>();

        TokenStream tokenStream = analyzer.tokenStream(null, new StringReader(query));
        // The stream is closed in finally, so an IOException while tokenizing still releases it; a
        // query the analyzer reduces to nothing returns an empty list.
        try {
            while (tokenStream.incrementToken()) {
                CharTermAttribute termAttribute = tokenStream.getAttribute(CharTermAttribute.class);
                tokens.add(termAttribute.toString());
            }
        } finally {
            tokenStream.close();
        }

        return tokens;
    }


    public boolean closeIndex(String index) throws IOException {
        ensureOpen();
        // remove both looks up and detaches the reader, so a repeated call with the same name
        // finds nothing and returns false.
        IndexReader removed = readers.remove(index);
        if (removed != null) {
            // searcher is non-null whenever the map held the name, because only openIndex adds to
            // the map and it builds a searcher right after.
            this.searcher.getIndexReader().close();
            this.searcher.close();
            removed.close();

            // Rebuilt even when no readers remain, leaving a searcher over an empty MultiReader
            // rather than null.
            IndexReader indexReader =
                    new MultiReader(readers.values().toArray(new IndexReader[0]), false);
            this.searcher = new IndexSearcher(indexReader);
            return true;
        } else {
            Logs.warn("index %s is not open", index);
            return false;
        }
    }
}
