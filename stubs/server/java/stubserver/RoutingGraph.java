package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The city's ways as the routing endpoints travel them: shortest paths (by time for the car and
 * the motorcycle, by distance on foot and by bicycle) between points snapped to the nearest way,
 * with one-way flags for vehicles, footways for walkers only, dearer stretches in the zones a
 * request avoids, a turn cost for a straight route, and alternatives that shun the stretches of
 * the routes found before.
 */
final class RoutingGraph {

    /** A point farther than this from every way is off the network. */
    static final double REACH = 300;

    /** How a request travels: its mode ("car", "motorcycle", "bicycle", "pedestrian") and options. */
    static final class Options {
        String mode = "car";
        boolean avoidTraffic;
        boolean avoidOddEven;
        boolean straight;

        boolean walker() {
            return mode.equals("pedestrian");
        }

        boolean byTime() {
            return mode.equals("car") || mode.equals("motorcycle");
        }

        /** Metres a second on the way. */
        double speed(City.Way way) {
            double kmh = walker() ? 5 : mode.equals("bicycle") ? Math.min(18, way.speed) : way.speed;
            return kmh / 3.6;
        }
    }

    /** One piece of a path along one way: its points from a node (or the snapped point) to the next. */
    static final class Edge {
        String from;
        String to;
        City.Way way;
        List<double[]> points = new ArrayList<>();
        double meters;
    }

    /** A path along ways from one point to another: its pieces and its totals. */
    static final class Path {
        final List<Edge> edges = new ArrayList<>();
        double meters;
        double seconds;

        boolean crosses(City.Zone zone) {
            for (Edge edge : edges) {
                for (double[] point : edge.points) if (zone.contains(point[0], point[1])) return true;
            }
            return false;
        }
    }

    private final City city;
    private final Options options;

    RoutingGraph(City city, Options options) {
        this.city = city;
        this.options = options;
    }

    /** The point snapped to the nearest way the mode may use, or null when no way is within reach. */
    City.Snap snap(double lat, double lng) {
        City.Snap snap = city.nearestWay(lat, lng, options.walker());
        return snap == null || snap.meters > REACH ? null : snap;
    }

    /**
     * Up to 1 + alternatives paths from one snapped point to the other, best first, then the
     * alternatives cheapest first; an alternative is kept when it differs from those before and
     * costs less than 1.6 times the best. Empty when no path joins the points.
     */
    List<Path> paths(City.Snap from, City.Snap to, int alternatives) {
        Map<String, List<Edge>> graph = graph(from, to);
        List<Path> found = new ArrayList<>();
        Map<Edge, Integer> used = new HashMap<>();
        for (int attempt = 0; attempt <= alternatives * 3 && found.size() <= alternatives; attempt++) {
            Path path = shortest(graph, used);
            if (path == null) break;
            boolean fresh = found.isEmpty() || cost(path) < 1.6 * cost(found.get(0));
            for (Path other : found) fresh &= !other.edges.equals(path.edges);
            if (fresh) found.add(path);
            for (Edge edge : path.edges) used.merge(edge, 1, Integer::sum);
        }
        if (found.size() > 2) found.subList(1, found.size()).sort((a, b) -> Double.compare(cost(a), cost(b)));
        return found;
    }

    /** The ways' pieces the mode may travel, with the pieces from the start "S" and to the end "T". */
    private Map<String, List<Edge>> graph(City.Snap from, City.Snap to) {
        Map<String, List<Edge>> graph = new HashMap<>();
        boolean walker = options.walker();
        for (City.Way way : city.ways) {
            if (way.footway && !walker) continue;
            for (int i = 0; i + 1 < way.nodes.size(); i++) {
                // The snapped points' own segments are reached through the points, never passed over.
                if (way == from.way && i == from.segment || way == to.way && i == to.segment) continue;
                String a = way.nodes.get(i);
                String b = way.nodes.get(i + 1);
                add(graph, a, b, way, city.nodes.get(a), city.nodes.get(b));
                if (!way.oneway || walker) add(graph, b, a, way, city.nodes.get(b), city.nodes.get(a));
            }
        }
        double[] start = {from.lat, from.lng};
        double[] end = {to.lat, to.lng};
        String fromA = from.way.nodes.get(from.segment);
        String fromB = from.way.nodes.get(from.segment + 1);
        String toA = to.way.nodes.get(to.segment);
        String toB = to.way.nodes.get(to.segment + 1);
        boolean fromBack = !from.way.oneway || walker;
        boolean toBack = !to.way.oneway || walker;
        add(graph, "S", fromB, from.way, start, city.nodes.get(fromB));
        if (fromBack) add(graph, "S", fromA, from.way, start, city.nodes.get(fromA));
        add(graph, toA, "T", to.way, city.nodes.get(toA), end);
        if (toBack) add(graph, toB, "T", to.way, city.nodes.get(toB), end);
        if (from.way == to.way && from.segment == to.segment) {
            double[] a = city.nodes.get(fromA);
            boolean ahead = City.meters(a[0], a[1], start[0], start[1]) <= City.meters(a[0], a[1], end[0], end[1]);
            if (ahead || fromBack) add(graph, "S", "T", from.way, start, end);
        }
        return graph;
    }

    private static void add(Map<String, List<Edge>> graph, String from, String to, City.Way way, double[] a, double[] b) {
        Edge edge = new Edge();
        edge.from = from;
        edge.to = to;
        edge.way = way;
        edge.points.add(a);
        edge.points.add(b);
        edge.meters = City.meters(a[0], a[1], b[0], b[1]);
        graph.computeIfAbsent(from, k -> new ArrayList<>()).add(edge);
    }

    private double cost(Path path) {
        return options.byTime() ? path.seconds : path.meters;
    }

    /** What the search minimises on the edge: seconds or metres, dearer in avoided zones and on used edges. */
    private double weight(Edge edge, Map<Edge, Integer> used) {
        double weight = options.byTime() ? edge.meters / options.speed(edge.way) : edge.meters;
        double[] a = edge.points.get(0);
        double[] b = edge.points.get(1);
        for (City.Zone zone : city.zones) {
            boolean avoided = zone.kind.equals("traffic") ? options.avoidTraffic : options.avoidOddEven;
            if (avoided && zone.contains((a[0] + b[0]) / 2, (a[1] + b[1]) / 2)) weight *= 20;
        }
        return weight * Math.pow(1.6, used.getOrDefault(edge, 0));
    }

    /**
     * Dijkstra over (node, way travelled on), so that a straight route pays for each change of
     * way; no path turns back where it came from.
     */
    private Path shortest(Map<String, List<Edge>> graph, Map<Edge, Integer> used) {
        double turn = options.byTime() ? 90 : 300;
        Map<String, Double> best = new HashMap<>();
        Map<String, Edge> via = new HashMap<>();
        Map<String, String> previous = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> Double.compare((double) x[0], (double) y[0]));
        best.put("S|", 0.0);
        queue.add(new Object[] {0.0, "S", null, "S|"});
        while (!queue.isEmpty()) {
            Object[] head = queue.poll();
            double cost = (double) head[0];
            String node = (String) head[1];
            City.Way way = (City.Way) head[2];
            String key = (String) head[3];
            if (cost > best.get(key)) continue;
            if (node.equals("T")) return path(key, via, previous);
            Edge arrived = via.get(key);
            for (Edge edge : graph.getOrDefault(node, List.of())) {
                if (arrived != null && edge.to.equals(arrived.from)) continue; // no U-turn
                double next = cost + weight(edge, used) + (options.straight && way != null && way != edge.way ? turn : 0);
                String nextKey = edge.to + "|" + edge.way.id;
                if (next < best.getOrDefault(nextKey, Double.MAX_VALUE)) {
                    best.put(nextKey, next);
                    via.put(nextKey, edge);
                    previous.put(nextKey, key);
                    queue.add(new Object[] {next, edge.to, edge.way, nextKey});
                }
            }
        }
        return null;
    }

    private Path path(String key, Map<String, Edge> via, Map<String, String> previous) {
        Path path = new Path();
        for (String at = key; via.containsKey(at); at = previous.get(at)) path.edges.add(0, via.get(at));
        for (Edge edge : path.edges) {
            path.meters += edge.meters;
            path.seconds += edge.meters / options.speed(edge.way);
        }
        return path;
    }
}
