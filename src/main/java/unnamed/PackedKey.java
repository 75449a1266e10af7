/*
 * Parses and re-serializes a key built from short tables whose shapes come from the
 * KeyParameterSet. The CLASSIC version fills only classicTable, and the other versions fill
 * rawEncoding and tableA to tableE, so the fields of the branch not taken stay null. getEncoded
 * writes the non-classic form in the same order and with the same flags used to parse it.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class PackedKey extends KeyParameters {
    public short[][][] classicTable;

    public byte[] rawEncoding;
    public short[][][] tableA;
    public short[][][] tableB;
    public short[][][] tableC;
    public short[][][] tableD;
    public short[][][] tableE;

    public PackedKey(final KeyParameterSet bwt, final byte[] data) {
        super(false, bwt);

        final int k = bwt.getTableCount();
        final int n = bwt.getTableSize();
        if (this.getParameters().getVersion() == ParameterVersion.CLASSIC) {
            // The block index is the innermost loop, so for each (state0, state1) pair the input
            // holds one byte per block in a row. For example, with n = 2 and k = 1, bytes 0, 1 and
            // 2 fill (0,0), (0,1) and (1,1), while (1,0) stays 0.
            classicTable = new short[k][n][n];
            int h = 0;

            for (int state0 = 0; state0 < n; state0++) {
                for (int state1 = 0; state1 < n; state1++) {
                    for (int block = 0; block < k; block++) {
                        // entries below the diagonal are not stored
                        if (state0 > state1) {
                            classicTable[block][state0][state1] = 0;
                        } else {
                            // Each byte is masked to an unsigned value from 0 to 255 before being
                            // stored as a short. Bytes after the last upper-triangle entry are not
                            // checked.
                            classicTable[block][state0][state1] = (short)(data[h++] & 0xff);
                        }
                    }
                }
            }
        } else {
            int h = bwt.getPrefixLength();
            // The first getPrefixLength bytes are kept as they are, and table parsing starts right
            // after them.
            rawEncoding = Arrays.copyOfRange(data, 0, h);

            final int ka = bwt.getPrimarySize();
            final int na0 = bwt.getTertiarySize();
            final int na1 = bwt.getSecondarySize();
            tableA = new short[ka][na0][na1];

            final int kb = bwt.getPrimarySize();
            final int nb0 = bwt.getPrimarySize();
            final int nb1 = bwt.getPrimarySize();
            tableB = new short[kb][nb0][nb1];

            final int kc = bwt.getPrimarySize();
            final int nc0 = bwt.getPrimarySize();
            final int nc1 = bwt.getSecondarySize();
            tableC = new short[kc][nc0][nc1];

            final int kd = bwt.getPrimarySize();
            final int nd0 = bwt.getSecondarySize();
            final int nd1 = bwt.getSecondarySize();
            tableD = new short[kd][nd0][nd1];

            final int ke = bwt.getSecondarySize();
            final int ne0 = bwt.getSecondarySize();
            final int ne1 = bwt.getSecondarySize();
            tableE = new short[ke][ne0][ne1];

            // Each decode returns the number of bytes it consumed, which moves h to the start of
            // the next table. The order A to E and the boolean flags must match getEncoded
            // exactly.
            h += TableCodec.decode(tableA, data, h, false);
            h += TableCodec.decode(tableB, data, h, true);
            h += TableCodec.decode(tableC, data, h, false);
            h += TableCodec.decode(tableD, data, h, true);
            h += TableCodec.decode(tableE, data, h, true);
            // Every byte must be used: input with bytes left after tableE is rejected.
            if (h != data.length) {
                Errors.fail("unparsed data in key encoding");
                throw null;
            }
        }
    }

    public byte[] getEncoded() {
        if (getParameters().getVersion() != ParameterVersion.CLASSIC) {
            final byte[] a = Arrays.concatenate(rawEncoding, TableCodec.encode(tableA, false));
            final byte[] b = Arrays.concatenate(a, TableCodec.encode(tableB, true));
            final byte[] c = Arrays.concatenate(b, TableCodec.encode(tableC, false));
            final byte[] d = Arrays.concatenate(c, TableCodec.encode(tableD, true));
            final byte[] e = Arrays.concatenate(d, TableCodec.encode(tableE, true));
            return e;
        } else {
            // Classic output comes from TableCodec.encode with the flag set to true, not from the
            // one-byte-per-entry upper-triangle layout that the constructor reads.
            return TableCodec.encode(classicTable, true);
        }
    }

}
