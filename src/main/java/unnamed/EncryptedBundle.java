/*
 * Holds a version, two byte arrays and an optional lai read from a sequence, and h writes them
 * back in the same order. getInstance and the constructor do the reading, and the byte arrays are
 * copied both on the way in and in each getter.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class EncryptedBundle
        extends x0 {
    public byte[] firstValue;
    public byte[] secondValue;
    public int version;
    public lai extension;

    /**
     * Returns the argument itself when it is already an EncryptedBundle and null for null; any
     * other object is converted through h1.y first.
     */
    public static EncryptedBundle getInstance(Object object) {
        if (object instanceof EncryptedBundle) {
            return (EncryptedBundle)object;
        }
        if (object != null) {
            return new EncryptedBundle(h1.y(object));
        }
        return null;
    }

    public EncryptedBundle(h1 sequence) {
        this.version = u0.y(sequence.A(0)).D();
        if (this.version != 0) {
            Logger7.a("unrecognized version");
            throw null;
        }
        this.firstValue = Arrays.clone(a1.y(sequence.A(1)).A());
        this.secondValue = Arrays.clone(a1.y(sequence.A(2)).A());
        // The lai element is read only when the sequence has exactly four elements; otherwise
        // extension stays null and h writes three.
        if (sequence.size() == 4) {
            this.extension = lai.k(sequence.A(3));
        }
    }

    public DerObject h() {
        j0 vector = new j0();
        vector.a(new u0(this.version));
        vector.a(new tt4(this.firstValue));
        vector.a(new tt4(this.secondValue));
        if (this.extension != null) {
            vector.a(new lai(this.extension.m(), this.extension.l()));
        }
        return new xt4(vector);
    }

    public lai getExtension() {
        return this.extension;
    }

    public byte[] getSecondValue() {
        return Arrays.clone(this.secondValue);
    }

    public byte[] getFirstValue() {
        return Arrays.clone(this.firstValue);
    }
}
