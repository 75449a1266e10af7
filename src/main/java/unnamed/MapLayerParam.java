package unnamed;

/**
 * The base layer picked on the layer sheet, as analytics logs it: the plain map, satellite, or a
 * downloaded skin by its id.
 */
public abstract class MapLayerParam {
    public final String name;

    MapLayerParam(String name) {
        this.name = name;
    }

    public static final class Base extends MapLayerParam {
        public static final Base INSTANCE = new Base();

        private Base() {
            super("base");
        }
    }

    public static final class Satellite extends MapLayerParam {
        public static final Satellite INSTANCE = new Satellite();

        private Satellite() {
            super("satellite");
        }
    }

    public static final class Custom extends MapLayerParam {
        public Custom(String id) {
            super(id);
        }
    }
}
