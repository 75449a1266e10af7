/*
 * Holds a clear and an encrypted byte array as an ExperimentPayload, with equality and hashing
 * based on array contents; the nested builder collects both arrays and builds an instance. The
 * arrays are stored as given, so anyone still holding them sees later changes.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends ExperimentPayload {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override // unnamed.ExperimentPayload
    public byte[] getClearBlob() {
        return this.clearBlob;
    }

    @Override // unnamed.ExperimentPayload
    public byte[] getEncryptedBlob() {
        return this.encryptedBlob;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExperimentPayload)) {
            return false;
        }
        ExperimentPayload experimentPayload = (ExperimentPayload) obj;
        // Any ExperimentPayload can be equal, not only ExperimentIds; fields are read directly for
        // ExperimentIds and through the getters otherwise, and Arrays.equals compares contents,
        // treating two null arrays as equal.
        if (Arrays.equals(this.clearBlob, experimentPayload instanceof ExperimentIds ? ((ExperimentIds) experimentPayload).clearBlob : experimentPayload.getClearBlob())) {
            if (Arrays.equals(this.encryptedBlob, experimentPayload instanceof ExperimentIds ? ((ExperimentIds) experimentPayload).encryptedBlob : experimentPayload.getEncryptedBlob())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the two content hashes with XOR and the 1000003 multiplier, which matches equals
        // since both use array contents; Arrays.hashCode of null is 0, so with both arrays null
        // the result is 1000003 squared wrapped to an int.
        return ((Arrays.hashCode(this.clearBlob) ^ 1000003) * 1000003) ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }

    /**
     * Fields start null and build performs no checks, so an unset blob reaches the instance as
     * null; each setter returns this for chaining.
     */
    public static final class ExperimentIdsBuilder extends ExperimentPayload.Builder {
        public byte[] clearBlob;
        public byte[] encryptedBlob;

        @Override // unnamed.ExperimentPayload.Builder
        public ExperimentPayload.Builder setClearBlob(byte[] clearBlob) {
            this.clearBlob = clearBlob;
            return this;
        }

        @Override // unnamed.ExperimentPayload.Builder
        public ExperimentPayload.Builder setEncryptedBlob(byte[] encryptedBlob) {
            this.encryptedBlob = encryptedBlob;
            return this;
        }

        @Override // unnamed.ExperimentPayload.Builder
        public ExperimentPayload build() {
            return new ExperimentIds(this.clearBlob, this.encryptedBlob);
        }
    }
}
