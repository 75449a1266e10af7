/*
 * Builds instances of the Protobuf annotation at runtime. The builder collects a tag and an
 * encoding, and build wraps them in an immutable value class. That class implements equals,
 * hashCode and toString.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ProtobufBuilder {
    public int tag;
    /**
     * The builder has no setter for this, so it stays DEFAULT unless the public field is assigned
     * directly.
     */
    public Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;

    public static ProtobufBuilder create() {
        return new ProtobufBuilder();
    }

    /**
     * Each call makes a new instance from the current field values. Later builder changes do not
     * affect instances already built.
     */
    public Protobuf build() {
        return new ProtobufAnnotationImpl(this.tag, this.intEncoding);
    }

    public ProtobufBuilder setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public static final class ProtobufAnnotationImpl implements Protobuf {

        public final int tag;
        public final IntEncoding intEncoding;

        public ProtobufAnnotationImpl(int tag, IntEncoding intEncoding) {
            this.tag = tag;
            this.intEncoding = intEncoding;
        }

        public Class<? extends Annotation> annotationType() {
            return Protobuf.class;
        }

        /**
         * Compares against any Protobuf implementation through its accessors, so an instance can
         * equal a real annotation with the same tag and encoding.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Protobuf)) {
                return false;
            }
            Protobuf protobuf = (Protobuf) o;
            if (this.tag != protobuf.tag() || !this.intEncoding.equals(protobuf.intEncoding())) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Mixes both fields with fixed constants. Equal tag and encoding give equal hashes,
            // which is consistent with equals.
            return (this.intEncoding.hashCode() ^ 0x79ad669e) + (this.tag ^ 0xde0d66);
        }

        public IntEncoding intEncoding() {
            return this.intEncoding;
        }

        public int tag() {
            return this.tag;
        }

        /**
         * Formats as an annotation literal, with the tag followed by the encoding.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("@com.google.firebase.encoders.proto.Protobuf(tag=");
            sb.append(this.tag);
            sb.append("intEncoding=");
            sb.append(this.intEncoding);
            sb.append(")");
            return sb.toString();
        }
    }
}
