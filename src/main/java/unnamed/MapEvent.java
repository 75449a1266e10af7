/*
 * Closed family of banner events, View, Click and Close, each an immutable value carrying a header
 * banner id, a timestamp, an optional coordinate and a session id. The three subclasses have
 * identical fields and value semantics but never equal one another, because equals checks the
 * exact subclass. Their toString output differs only in the leading label.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapEvent {
    /**
     * Kotlin-style constructor taking a DefaultConstructorMarker; the marker is ignored and only
     * delegates to the no-arg constructor, which is why the subclasses pass null.
     */
    public MapEvent(DefaultConstructorMarker marker) {
        this();
    }

    public MapEvent() {
    }

    /**
     * View variant. Banner id and session id must be non-null because hashCode dereferences them;
     * the coordinate may be null.
     */
    public static final class ViewEvent extends MapEvent {
        public final Coordinate4326 coordinateIn4326;
        public final String headerBannerId;
        public final String sessionId;
        public final long timeStamp;

        public ViewEvent(String headerBannerId, long timeStamp, Coordinate4326 coordinateIn4326, String sessionId) {
            super(null);
            this.headerBannerId = headerBannerId;
            this.timeStamp = timeStamp;
            this.coordinateIn4326 = coordinateIn4326;
            this.sessionId = sessionId;
        }

        public String getHeaderBannerId() {
            return this.headerBannerId;
        }

        public long getTimeStamp() {
            return this.timeStamp;
        }

        public Coordinate4326 getCoordinateIn4326() {
            return this.coordinateIn4326;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        @Override
        public boolean equals(Object other) {
            // Identity short-cut before comparing fields.
            if (this == other) {
                return true;
            }
            // instanceof also rejects null and any ClickEvent or CloseEvent, even one with
            // identical fields.
            if (!(other instanceof ViewEvent)) {
                return false;
            }
            ViewEvent viewEvent = (ViewEvent) other;
            // Strings and the coordinate use null-safe equality; timestamps compare as primitive
            // longs.
            if (!Intrinsics.areEqual(this.headerBannerId, viewEvent.headerBannerId) || this.timeStamp != viewEvent.timeStamp || !Intrinsics.areEqual(this.coordinateIn4326, viewEvent.coordinateIn4326) || !Intrinsics.areEqual(this.sessionId, viewEvent.sessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds fields with multiplier 31 in the same order equals checks them: banner id,
            // timestamp, coordinate (0 when null), session id. A field added to equals must also
            // be added here to keep equal objects hashing alike.
            int hashCode = ((this.headerBannerId.hashCode() * 31) + Long.hashCode(this.timeStamp)) * 31;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            return ((hashCode + (coordinate4326 == null ? 0 : coordinate4326.hashCode())) * 31) + this.sessionId.hashCode();
        }

        @Override
        public String toString() {
            String headerBannerId = this.headerBannerId;
            long timeStamp = this.timeStamp;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            String sessionId = this.sessionId;
            // Produces text such as View(headerBannerId=a, timeStamp=5, coordinateIn4326=null,
            // sessionId=s).
            return "View(headerBannerId=" + headerBannerId + ", timeStamp=" + timeStamp + ", coordinateIn4326=" + coordinate4326 + ", sessionId=" + sessionId + ")";
        }
    }

    /**
     * Click variant: same fields and null rules as ViewEvent; only the type and the toString label
     * differ.
     */
    public static final class ClickEvent extends MapEvent {
        public final Coordinate4326 coordinateIn4326;
        public final String headerBannerId;
        public final String sessionId;
        public final long timeStamp;

        public ClickEvent(String headerBannerId, long timeStamp, Coordinate4326 coordinate4326, String sessionId) {
            super(null);
            this.headerBannerId = headerBannerId;
            this.timeStamp = timeStamp;
            this.coordinateIn4326 = coordinate4326;
            this.sessionId = sessionId;
        }

        public String getHeaderBannerId() {
            return this.headerBannerId;
        }

        public long getTimeStamp() {
            return this.timeStamp;
        }

        public Coordinate4326 getCoordinateIn4326() {
            return this.coordinateIn4326;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClickEvent)) {
                return false;
            }
            ClickEvent clickEvent = (ClickEvent) other;
            // Same four-field comparison as ViewEvent.equals; the class check keeps a ClickEvent
            // from equalling a View or Close event with the same values.
            if (!Intrinsics.areEqual(this.headerBannerId, clickEvent.headerBannerId) || this.timeStamp != clickEvent.timeStamp || !Intrinsics.areEqual(this.coordinateIn4326, clickEvent.coordinateIn4326) || !Intrinsics.areEqual(this.sessionId, clickEvent.sessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same fold as the View variant, so events of different kinds with equal fields share
            // a hash yet still compare unequal.
            int hashCode = ((this.headerBannerId.hashCode() * 31) + Long.hashCode(this.timeStamp)) * 31;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            return ((hashCode + (coordinate4326 == null ? 0 : coordinate4326.hashCode())) * 31) + this.sessionId.hashCode();
        }

        @Override
        public String toString() {
            String headerBannerId = this.headerBannerId;
            long timeStamp = this.timeStamp;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            String sessionId = this.sessionId;
            return "Click(headerBannerId=" + headerBannerId + ", timeStamp=" + timeStamp + ", coordinateIn4326=" + coordinate4326 + ", sessionId=" + sessionId + ")";
        }
    }

    /**
     * Close variant with the same layout; a CloseEvent and a ViewEvent built from identical
     * arguments are unequal and print different labels.
     */
    public static final class CloseEvent extends MapEvent {
        public final Coordinate4326 coordinateIn4326;
        public final String headerBannerId;
        public final String sessionId;
        public final long timeStamp;

        public CloseEvent(String headerBannerId, long timeStamp, Coordinate4326 coordinate4326, String sessionId) {
            super(null);
            this.headerBannerId = headerBannerId;
            this.timeStamp = timeStamp;
            this.coordinateIn4326 = coordinate4326;
            this.sessionId = sessionId;
        }

        public String getHeaderBannerId() {
            return this.headerBannerId;
        }

        public long getTimeStamp() {
            return this.timeStamp;
        }

        public Coordinate4326 getCoordinateIn4326() {
            return this.coordinateIn4326;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CloseEvent)) {
                return false;
            }
            CloseEvent closeEvent = (CloseEvent) other;
            if (!Intrinsics.areEqual(this.headerBannerId, closeEvent.headerBannerId) || this.timeStamp != closeEvent.timeStamp || !Intrinsics.areEqual(this.coordinateIn4326, closeEvent.coordinateIn4326) || !Intrinsics.areEqual(this.sessionId, closeEvent.sessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = ((this.headerBannerId.hashCode() * 31) + Long.hashCode(this.timeStamp)) * 31;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            return ((hashCode + (coordinate4326 == null ? 0 : coordinate4326.hashCode())) * 31) + this.sessionId.hashCode();
        }

        @Override
        public String toString() {
            String headerBannerId = this.headerBannerId;
            long timeStamp = this.timeStamp;
            Coordinate4326 coordinate4326 = this.coordinateIn4326;
            String sessionId = this.sessionId;
            // Leading label is Close, distinguishing it from the View and Click output.
            return "Close(headerBannerId=" + headerBannerId + ", timeStamp=" + timeStamp + ", coordinateIn4326=" + coordinate4326 + ", sessionId=" + sessionId + ")";
        }
    }
}
