/*
 * Defines a Gson-serialisable event envelope holding a type, a payload and a timestamp. ErrorEvent
 * wraps a Payload of message, code and original type, and ThemeEvent carries a theme string. Each
 * subclass fixes its EventType, so callers supply only the payload and the timestamp. Both
 * subclasses go through the four-argument constructor, which ignores its marker and delegates.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public abstract class Event3 {

    /**
     * The SerializedName values fix the JSON keys, so renaming these fields leaves the serialized
     * form unchanged.
     */
    @SerializedName("type")
    private final EventType type;

    @SerializedName("payload")
    private final Object payload;

    @SerializedName("timestamp")
    private final long timestamp;

    public Event3(EventType type, Object payload, long timestamp) {
        this.type = type;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public static final class ErrorEvent extends Event3 {
        public ErrorEvent(Payload payload, long timestamp) {
            // This passes null for the DefaultConstructorMarker marker, which the four-argument constructor discards.
            super(EventType.ERROR, payload, timestamp, null);
        }

        /**
         * Payload compares by value on all three fields.
         */
        public static final class Payload {

            @SerializedName("message")
            private final String message;

            @SerializedName("code")
            private final Integer code;

            @SerializedName("originalType")
            private final String originalType;

            public Payload(String message, Integer code, String originalType) {
                this.message = message;
                this.code = code;
                this.originalType = originalType;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Payload)) {
                    return false;
                }
                Payload payload = (Payload) obj;
                return Intrinsics.areEqual(this.message, payload.message) && Intrinsics.areEqual(this.code, payload.code) && Intrinsics.areEqual(this.originalType, payload.originalType);
            }

            @Override
            public int hashCode() {
                // message must be non-null, because it is hashed without a null check, while a
                // null code or originalType contributes 0. For example, message "a" with both
                // others null gives (97*31+0)*31+0 = 93217.
                int hashCode = this.message.hashCode() * 31;
                Integer num = this.code;
                int i = 0;
                int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
                String str = this.originalType;
                if (str != null) {
                    i = str.hashCode();
                }
                return hashCode2 + i;
            }

            @Override
            public String toString() {
                String str = this.message;
                Integer num = this.code;
                String str2 = this.originalType;
                return "Payload(message=" + str + ", code=" + num + ", originalType=" + str2 + ")";
            }
        }
    }

    public static final class ThemeEvent extends Event3 {
        public ThemeEvent(String theme, long timestamp) {
            super(EventType.SET_THEME, theme, timestamp, null);
        }
    }

    public Event3(EventType type, Object payload, long timestamp, DefaultConstructorMarker marker) {
        this(type, payload, timestamp);
    }
}
