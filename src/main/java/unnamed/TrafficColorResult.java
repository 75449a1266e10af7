package unnamed;

import java.util.List;

import org.belrotro.routing.model.TrafficColorItem;

/**
 * The data of a traffic colour reply: the colours of each requested route, as the server sends
 * them, and how many seconds they hold (count). CreateTrafficColorUseCase turns the segments into
 * the colours the map draws.
 */
public class TrafficColorResult {

    public final List<TrafficColorItem> segments;

    public final int count;

    public TrafficColorResult(List<TrafficColorItem> segments, int count) {
        this.segments = segments;
        this.count = count;
    }

    public List<TrafficColorItem> getSegments() {
        return segments;
    }

    public int getCount() {
        return count;
    }
}
