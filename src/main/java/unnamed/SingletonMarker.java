/*
 * Marker interface with three nested final implementations, each exposing one INSTANCE field. None
 * of the implementations declares state or overrides equals, so they are told apart only by class
 * or reference.
 */
package unnamed;

public interface SingletonMarker {

    final class AltMarker implements SingletonMarker {

        public static final SingletonMarker.AltMarker INSTANCE = new SingletonMarker.AltMarker();
    }


    final class ExtraMarker implements SingletonMarker {

        public static final SingletonMarker.ExtraMarker INSTANCE = new SingletonMarker.ExtraMarker();
    }


    final class DefaultMarker implements SingletonMarker {

        public static final SingletonMarker.DefaultMarker INSTANCE = new SingletonMarker.DefaultMarker();
    }

}
