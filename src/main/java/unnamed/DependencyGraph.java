package unnamed;

import org.zenvevex.belrotro.core.BaseApplication;

/**
 * The application's graph of late start-up work. Its entry point's initializer runs once the
 * application has finished onCreate: it writes the start-up records of the offline log to disk.
 */
public final class DependencyGraph {
    private final EntryPoint entryPoint;

    public DependencyGraph(BaseApplication application) {
        this.entryPoint = new EntryPoint(() -> application.eventTracker.flush());
    }

    public EntryPoint getEntryPoint() {
        return entryPoint;
    }

    /**
     * The map's part of the application graph: the tile sources of the map layers.
     */
    public MapComponent getMapComponent() {
        return BaseApplication.getAppGraph().getMapComponent();
    }

    /**
     * Where the late start-up work is reached from.
     */
    public static final class EntryPoint {
        private final Initializer initializer;

        EntryPoint(Initializer initializer) {
            this.initializer = initializer;
        }

        public Initializer getInitializer() {
            return initializer;
        }
    }

    /**
     * One piece of late start-up work.
     */
    public interface Initializer {
        void initialize();
    }
}
