/*
 * Models a distance unit as a fixed symbol string, with two singleton subclasses whose symbols are
 * "m" and "km". Subclasses go through the two-argument constructor, which ignores its marker
 * argument and delegates to the one-argument constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DistanceUnit {
    public final String getSymbol() {
        return this.symbol;
    }

    public DistanceUnit(String symbol) {
        this.symbol = symbol;
    }

    public DistanceUnit(String symbol, DefaultConstructorMarker marker) {
        this(symbol);
    }

    public final String symbol;

    public static final class Meter extends DistanceUnit {
        public static final Meter INSTANCE = new Meter();

        public Meter() {
            super("m", (DefaultConstructorMarker) null);
        }
    }

    public static final class Kilometer extends DistanceUnit {
        public static final Kilometer INSTANCE = new Kilometer();

        public Kilometer() {
            super("km", (DefaultConstructorMarker) null);
        }
    }
}
