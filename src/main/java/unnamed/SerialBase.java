/*
 * Abstract base with no state, whose Companion supplies a ModelSerializer.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SerialBase {
    // Companion exposes the serializer for this class.
    public static final Companion Companion = new Companion(null);

    public SerialBase() {
    }

    public SerialBase(DefaultConstructorMarker constructorMarker) {
       this();
   }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
           this();
       }

        /**
         * Reads the static SerialBaseCodecs.serialBaseCodec, so every call returns whatever that
         * field holds.
         */
        public final ModelSerializer<SerialBase> serializer() {
            return SerialBaseCodecs.serialBaseCodec;
        }
    }
}
