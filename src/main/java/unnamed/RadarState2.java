package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadarState2
{

    public static final Companion Companion;
    public static final RadarState2 EMPTY;
    public final List<RadarItem> radarList;

    static {
        Companion = new Companion(null);
        // EMPTY is built once, when the class loads, and shared.
        EMPTY = new RadarState2(CollectionsKt.emptyList());
    }

    public RadarState2(final List<RadarItem> radarList) {
        this.radarList = radarList;
    }

    public static final RadarState2 getEmpty() {
        return RadarState2.EMPTY;
    }

    /**
     * The current list is not used. Returns a new instance around the given list.
     */
    public final RadarState2 withRadarList(final List<RadarItem> list) {
        return new RadarState2(list);
    }

    public final List<RadarItem> getRadarList() {
        return this.radarList;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RadarState2) {
            if (Intrinsics.areEqual(this.radarList, ((RadarState2)o).radarList)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // radarList must not be null here, while equals allows null through areEqual.
        return this.radarList.hashCode();
    }

    @Override
    public String toString() {
        // The label is "RadarStateData", not the class name.
        final StringBuilder sb = new StringBuilder("RadarStateData(radarList=");
        sb.append(this.radarList);
        sb.append(')');
        return sb.toString();
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RadarState2 getEmpty() {
            return RadarState2.getEmpty();
        }

        public Companion() {}
    }
}
