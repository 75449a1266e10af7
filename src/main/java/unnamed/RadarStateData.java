/*
 * Wraps a list of radar items in a value object, with a shared EMPTY instance built from an empty
 * list.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadarStateData
{

    public static final Companion Companion;
    /**
     * Built once in the static block and shared by every caller of getEmpty, so it must not be
     * modified.
     */
    public static final RadarStateData EMPTY;
    public final List<RadarItem> radarList;

    static {
        Companion = new Companion(null);
        EMPTY = new RadarStateData(CollectionsKt.emptyList());
    }

    public RadarStateData(final List<RadarItem> radarList) {
        this.radarList = radarList;
    }

    public static final RadarStateData getEmpty() {
        return RadarStateData.EMPTY;
    }

    /**
     * Returns a new instance and leaves this one unchanged; the list is stored as given.
     */
    public final RadarStateData withRadarList(final List<RadarItem> list) {
        return new RadarStateData(list);
    }

    public final List<RadarItem> getRadarList() {
        return this.radarList;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RadarStateData) {
            // Equality depends only on the two lists being equal.
            if (Intrinsics.areEqual(this.radarList, ((RadarStateData)o).radarList)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Dereferences the list, so a null list throws a NullPointerException here, while equals
        // accepts null.
        return this.radarList.hashCode();
    }

    @Override
    public String toString() {
        // The label is the class name, "RadarStateData".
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

        /**
         * Returns the same shared EMPTY instance.
         */
        public final RadarStateData getEmpty() {
            return RadarStateData.getEmpty();
        }

        public Companion() {}
    }
}
