/*
 * Holds the model state of an LZMA decoder: the four repeated match distances, a range coder, and
 * the adaptive probability arrays for match and rep decisions, distance slots, distance bits and
 * alignment bits. Nested LenDecoder and LiteralDecoder hold the length and literal tables. The
 * instance initializer only allocates the arrays; reset must run before decoding to zero the
 * distances, reset the range coder and initialize every top-level table. The nested tables have
 * their own reset methods.
 */
package unnamed;

public abstract class LzmaDecoderBase {

    /**
     * The four most recent match distances, cleared to 0 by reset.
     */
    public final int reps[] = new int[4];
    public final ynk rangeCoder;


    /**
     * The 12 rows are filled with 16-entry arrays in the instance initializer below.
     */
    public final short[][] bitTrees = new short[12][];
    public final short[] isMatch = new short[12];
    public final short[] isRep = new short[12];
    public final short[] isRepG0 = new short[12];
    public final short[] isRepG1 = new short[12];
    public final short[][] isRep0Long = new short[12][];
    /**
     * Row sizes double every two rows, from 2 to 32.
     */
    public final short posDecoders[][] = new short[][]{
            new short[2],
            new short[2],
            new short[4],
            new short[4],
            new short[8],
            new short[8],
            new short[16],
            new short[16],
            new short[32],
            new short[32]
    };
    /**
     * Four rows, one for each value lenToPosState returns (0 to 3), each with 64 probabilities.
     */
    public final short[][] posSlots = new short[4][];
    public final short alignProbs[] = new short[16];
    /**
     * Has the low numPosStates bits set, as computed in the constructor.
     */
    public final int posMask;
    {
        // The initializers allocate every inner array once, so reset only refills them and never
        // reallocates.
        for (int i = 0; i < bitTrees.length; i++) {
            this.bitTrees[i] = new short[0x10];
        }
        for (int i = 0; i < isRep0Long.length; i++) {
            this.isRep0Long[i] = new short[0x10];
        }
        for (int i = 0; i < posSlots.length; i++) {
            this.posSlots[i] = new short[0x40];
        }
    }

    public abstract class LenDecoder {
        public final short choice[] = new short[2];
        /**
         * Sixteen rows of 8 probabilities each for the low and mid coders; highCoder is one flat
         * table of 256.
         */
        public final short lowCoder[][] = new short[16][];
        public final short midCoder[][] = new short[16][];
        public final short highCoder[] = new short[256];

        {
            for (int posState = 0; posState < 16; posState++) {
                lowCoder[posState] = new short[8];
                midCoder[posState] = new short[8];
            }
        }


        /**
         * Initializes choice, every low and mid row, and highCoder; LzmaDecoderBase.reset does not
         * call this.
         */
        public void reset() {
            ProbabilityTables.init(choice);

            for (short[] shortList : lowCoder) {
                ProbabilityTables.init(shortList);
            }

            for (short[] shortList : midCoder) {
                ProbabilityTables.init(shortList);
            }

            ProbabilityTables.init(highCoder);
        }

    }

    public abstract class LiteralDecoder {

        public final int lc;
        public final int lpMask;

        public abstract class LiteralProbs {
            /**
             * Each literal context owns 768 probabilities.
             */
            public final short probs[] = new short[768];

            public void reset() {
                ProbabilityTables.init(probs);
            }
        }

        public LiteralDecoder(int lc, int lp) {
            this.lc = lc;
            // lp is a bit count; lp = 2 gives lpMask = 3.
            lpMask = (1 << lp) - 1;
        }

        public final int literalState(int prevByte, int pos) {
            // Combines the low position bits with the top lc bits of the previous byte; with lc =
            // 3, lp = 2, pos = 5 and prevByte = 200, this gives (5 & 3) << 3 = 8, plus 200 >> 5 =
            // 6, for state 14.
            return ((pos & lpMask) << lc) + (prevByte >> (8 - lc));
        }

    }

    /**
     * Lengths 2, 3, 4 and 5 map to 0, 1, 2 and 3, and every longer length to 3; a length below 2
     * would give a negative index, so len must be at least 2.
     */
    public static final int lenToPosState(int len) {
        if (len < 6) return len - 2;
        return 3;
    }

    public LzmaDecoderBase(int numPosStates) {
        this.rangeCoder = new ynk();
        // numPosStates is a bit count; 2 yields posMask 3.
        this.posMask = (1 << numPosStates) - 1;
    }


    public void reset() {
        for (int i = 0; i < reps.length; i++) reps[i] = 0;
        rangeCoder.c();

        for (int i = 0; i < bitTrees.length; i++)
            ProbabilityTables.init(bitTrees[i]);

        ProbabilityTables.init(isMatch);
        ProbabilityTables.init(isRep);
        ProbabilityTables.init(isRepG0);
        ProbabilityTables.init(isRepG1);

        for (int i = 0; i < isRep0Long.length; i++)
            ProbabilityTables.init(isRep0Long[i]);
        for (int i = 0; i < posSlots.length; i++)
            ProbabilityTables.init(posSlots[i]);
        for (int i = 0; i < posDecoders.length; i++)
            ProbabilityTables.init(posDecoders[i]);

        ProbabilityTables.init(alignProbs);
    }


}
