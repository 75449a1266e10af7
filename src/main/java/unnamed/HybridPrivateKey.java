/*
 * Private key made of seven byte arrays. It is built either by slicing one encoded buffer at
 * offsets taken from the config's layout or by copying separately passed parts. getEncoded joins
 * six of them back in the slicing order. auxiliary is never part of the encoding: it comes from
 * the public key or the explicit argument, and toSigningKey pairs it with seed.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class HybridPrivateKey extends ConfigHolder {

    public final byte[] seed;
    public final byte[] proof;
    public final byte[] entropy;
    public final byte[] commitment;
    public final byte[] auxiliary;
    public final byte[] publicKey;
    public final byte[] secret;

    public HybridPrivateKey(HybridKeyParams config, byte[] encoded, HybridPublicKey publicKey) {
        super(true, config);

        HybridKeyLayout layout = config.getLayout(null);

        // The first three slices are fixed: seed is bytes 0 to 32, secret 32 to 64, publicKey 64
        // to 128.
        this.seed = Arrays.copyOfRange(encoded, 0, 32);
        this.secret = Arrays.copyOfRange(encoded, 32, 64);
        this.publicKey = Arrays.copyOfRange(encoded, 64, 128);
        // The later slice lengths are rows*columns, depth*columns and depth*416. Example: rows 2,
        // columns 3 and depth 4 give entropy [128,134), commitment [134,146) and proof [146,1810).
        this.entropy = Arrays.copyOfRange(encoded, 128, 128 + (layout.getRows() * layout.getColumns()));
        this.commitment = Arrays.copyOfRange(encoded, 128 + (layout.getRows() * layout.getColumns()), 128 + ((layout.getRows() * layout.getColumns()) + (layout.getDepth() * layout.getColumns())));
        this.proof = Arrays.copyOfRange(encoded, 128 + ((layout.getRows() * layout.getColumns()) + (layout.getDepth() * layout.getColumns())), 128 + ((layout.getRows() * layout.getColumns()) + (layout.getDepth() * layout.getColumns())) + layout.getDepth() * 416);

        if (publicKey != null) {
            this.auxiliary = publicKey.getAuxiliary();
        } else {
            this.auxiliary = null;
        }
    }

    public HybridPrivateKey(HybridKeyParams parameters, byte[] rho, byte[] key, byte[] tr, byte[] s1, byte[] s2, byte[] t0, byte[] aux) {
        super(true, parameters);
        // Every part is copied, so later changes to the caller's arrays do not reach the key.
        this.seed = Arrays.clone(rho);
        this.secret = Arrays.clone(key);
        this.publicKey = Arrays.clone(tr);
        this.entropy = Arrays.clone(s1);
        this.commitment = Arrays.clone(s2);
        this.proof = Arrays.clone(t0);
        this.auxiliary = Arrays.clone(aux);
    }

    public HybridPublicKey toSigningKey() {
        return new HybridPublicKey(getConfig(), seed, auxiliary);
    }

    public byte[] getEncoded() {
        // The order here matches the offsets the decoding constructor slices by, so an encoding
        // sized to the layout decodes back into the same six parts.
        return Arrays.concatenate(new byte[][]{seed, secret, publicKey, entropy, commitment, proof});
    }
}
