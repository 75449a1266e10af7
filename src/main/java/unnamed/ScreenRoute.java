/*
 * Five route markers nested in the interface, each a stateless class with one shared INSTANCE.
 * None overrides equals, so comparisons by identity work only when callers use those INSTANCE
 * fields.
 */
package unnamed;

public interface ScreenRoute {
    public final class RouteA implements ScreenRoute {
        public static final RouteA INSTANCE = new RouteA();
    }

    public final class RouteB implements ScreenRoute {
        public static final RouteB INSTANCE = new RouteB();
    }

    public final class RouteC implements ScreenRoute {
        public static final RouteC INSTANCE = new RouteC();
    }

    public final class RouteD implements ScreenRoute {
        public static final RouteD INSTANCE = new RouteD();
    }

    public final class RouteE implements ScreenRoute {
        public static final RouteE INSTANCE = new RouteE();
    }
}
