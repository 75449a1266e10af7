/*
 * Holds an EC public key as a point whose x and y come from the two halves of a raw byte array.
 * getEncoded joins the halves back in the same order.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class EcPublicKey extends ConfigHolder3 {
    public final EcPoint point;

    public EcPublicKey(ConfigData configData, byte[] bArr) {
        super(false, configData);
        int fieldSize = configData.getFieldSize();
        // Example: with fieldSize 32 the array must be exactly 64 bytes, where bytes 0–31 become x
        // and bytes 32–63 become y.
        if (bArr.length != fieldSize * 2) {
            Preconditions4.checkArgument("public key encoding does not match parameters");
            // Reached only if the call above returns.
            throw null;
        }
        this.point = new EcPoint(Arrays.copyOfRange(bArr, 0, fieldSize), Arrays.copyOfRange(bArr, fieldSize, fieldSize * 2));
    }

    public byte[] getEncoded() {
        return Arrays.concatenate(this.point.x, this.point.y);
    }
}
