/*
 * Value holding a cipher suite, a key scheme, a 16-byte IV and a payload, round-tripped through a
 * fixed binary layout. encode writes the suite id, the key-scheme index, the IV and the payload in
 * that order, and parse reads the same sequence back. parse accepts an existing instance, a
 * DataInputStream, a byte array or any other InputStream. The last two both end up in the
 * DataInputStream branch.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.bouncycastle.util.Arrays;

public class EncryptedPayload extends AbstractEncodableKey {

    public final ResourcePreset suite;
    public final ChannelFormat keyScheme;
    public final byte[] iv;
    public final byte[] payload;

    /**
     * The argument order puts payload before iv, unlike the wire layout. Both arrays are cloned,
     * so later changes to the caller's arrays do not reach this object.
     */
    public EncryptedPayload(final ResourcePreset suite, final ChannelFormat keyScheme, final byte[] payload,
                            final byte[] iv) {
        super(false);
        this.suite = suite;
        this.keyScheme = keyScheme;
        this.iv = Arrays.clone(iv);
        this.payload = Arrays.clone(payload);
    }

    public static EncryptedPayload parse(final Object obj) throws IOException {
        if (obj instanceof EncryptedPayload) {
            return (EncryptedPayload) obj;
        } else if (obj instanceof DataInputStream) {
            final var in = (DataInputStream) obj;
            final var suite = ResourcePreset.fromId(in.readInt());
            final var keyScheme = ChannelFormat.fromCode(in.readInt());
            final var iv = new byte[16];
            in.readFully(iv);
            // The payload length comes from the suite rather than from the stream, so the suite id
            // must be read first. readFully throws EOFException if the input ends early.
            final var payload = new byte[suite.getSize()];
            in.readFully(payload);
            return new EncryptedPayload(suite, keyScheme, payload, iv);
        } else if (obj instanceof byte[]) {
            DataInputStream in = null;
            // The stream is closed in finally even when parsing throws.
            try {
                in = new DataInputStream(new ByteArrayInputStream((byte[]) obj));
                return parse(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } else if (obj instanceof InputStream) {
            // The whole stream is read into memory first, then parsed as a byte array.
            return parse(StreamUtils.readAll((InputStream) obj));
        } else {
            Errors.illegalArgument("cannot parse ", obj);
            return null;
        }
    }

    public byte[] encode() {
        return ByteComposer.compose()
                .writeInt(suite.getId())
                .writeInt(keyScheme.getIndex())
                .writeBytes(iv)
                .writeBytes(payload)
                .build();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match rather than instanceof, so a subclass instance never equals this
        // class; the arrays are then compared by content.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final var that = (EncryptedPayload) o;

        if (!suite.equals(that.suite)) {
            return false;
        }
        if (!keyScheme.equals(that.keyScheme)) {
            return false;
        }
        if (!Arrays.areEqual(iv, that.iv)) {
            return false;
        }
        return Arrays.areEqual(payload, that.payload);
    }

    @Override
    public int hashCode() {
        int result = suite.hashCode();
        result = 31 * result + keyScheme.hashCode();
        result = 31 * result + Arrays.hashCode(iv);
        result = 31 * result + Arrays.hashCode(payload);
        return result;
    }

    @Override
    public byte[] getEncoded() throws IOException {
        return encode();
    }
}
