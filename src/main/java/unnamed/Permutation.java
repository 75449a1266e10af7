/*
 * Ordering of the indices 0 to length-1 that can be walked forwards and backwards and edited by
 * inserting or removing index ranges. ShufflePermutation keeps a random order with its inverse, so
 * neighbours are found in constant time; insert, removeRange and newEmpty leave the receiver
 * unchanged and return new instances whose Random is seeded from this one's. Lookups past either
 * end, and first and last on an empty order, return -1.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

@Deprecated
public interface Permutation {
    Permutation insert(int insertIndex, int insertSize);

    int first();

    int getLength();

    int last();

    int nextElement(int index);

    Permutation newEmpty();

    int previousElement(int index);

    Permutation removeRange(int start, int end);

    class ShufflePermutation implements Permutation {
        public final int[] inverse;
        public final int[] order;
        public final Random random;

        /**
         * Inside-out shuffle: step i puts i at a random slot j in 0..i and moves the old occupant
         * of j to slot i. For length 2 with j = 0 at i = 1, [0] becomes [1,0].
         */
        public static int[] randomOrder(int length, Random random) {
            int[] order = new int[length];
            for (int i = 0; i < length; i++) {
                int j = random.nextInt(i + 1);
                order[i] = order[j];
                order[j] = i;
            }
            return order;
        }

        public ShufflePermutation(int length) {
            this(length, new Random());
        }

        public ShufflePermutation(int length, Random random) {
            this(randomOrder(length, random), random);
        }

        /**
         * order is kept without copying and must hold each of 0..length-1 exactly once; inverse[v]
         * is then the position of v, so [2,0,1] gives [1,2,0].
         */
        public ShufflePermutation(int[] order, Random rand) {
            this.order = order;
            this.random = rand;
            this.inverse = new int[order.length];
            for (int i = 0; i < order.length; i++) {
                this.inverse[order[i]] = i;
            }
        }

        @Override // unnamed.Permutation
        public int getLength() {
            return this.order.length;
        }

        @Override // unnamed.Permutation
        public Permutation newEmpty() {
            return new ShufflePermutation(0, new Random(this.random.nextLong()));
        }

        @Override // unnamed.Permutation
        public Permutation removeRange(int start, int end) {
            // Drops values in [start, end), shifts larger values down by the range size and keeps
            // relative order; attenuation counts dropped entries so survivors close the gap.
            // [2,0,3,1] with range [1,2) gives [1,0,2].
            int size = end - start;
            int[] newOrder = new int[this.order.length - size];
            int attenuation = 0;
            for (int i = 0; i < this.order.length; i++) {
                int originalIndex = this.order[i];
                if (originalIndex < start || originalIndex >= end) {
                    newOrder[i - attenuation] = originalIndex >= start ? originalIndex - size : originalIndex;
                } else {
                    attenuation++;
                }
            }
            return new ShufflePermutation(newOrder, new Random(this.random.nextLong()));
        }

        @Override // unnamed.Permutation
        public Permutation insert(int insertIndex, int insertSize) {
            // Picks one of the length+1 gaps at random for each new value, shuffles the new values
            // insertIndex..insertIndex+insertSize-1 as randomOrder does, then merges them into the
            // old order, raising old values at or above insertIndex by insertSize.
            int nextInserted = 0;
            int[] insertIndices = new int[insertSize];
            int[] insertOrder = new int[insertSize];
            for (int index = 0; index < insertSize; index++) {
                insertIndices[index] = this.random.nextInt(this.order.length + 1);
                int j = this.random.nextInt(index + 1);
                insertOrder[index] = insertOrder[j];
                insertOrder[j] = index + insertIndex;
            }
            // Sorting lets the merge consume gaps in order; equal gaps put several new values side
            // by side because nextOld does not advance between them. [1,0] with insert(1,1) and
            // gap 1 yields [2,1,0].
            Arrays.sort(insertIndices);
            int[] newOrder = new int[this.order.length + insertSize];
            int nextOld = 0;
            for (int position = 0; position < this.order.length + insertSize; position++) {
                if (nextInserted < insertSize && nextOld == insertIndices[nextInserted]) {
                    newOrder[position] = insertOrder[nextInserted];
                    nextInserted++;
                } else {
                    newOrder[position] = this.order[nextOld];
                    newOrder[position] = newOrder[position] >= insertIndex ? newOrder[position] + insertSize : newOrder[position];
                    nextOld++;
                }
            }
            return new ShufflePermutation(newOrder, new Random(this.random.nextLong()));
        }

        @Override // unnamed.Permutation
        public int previousElement(int index) {
            // index must lie in 0..length-1 because it indexes inverse directly.
            int previousIndex = this.inverse[index] - 1;
            if (previousIndex >= 0) {
                return this.order[previousIndex];
            }
            return -1;
        }

        @Override // unnamed.Permutation
        public int nextElement(int index) {
            int nextIndex = this.inverse[index] + 1;
            if (nextIndex < this.order.length) {
                return this.order[nextIndex];
            }
            return -1;
        }

        @Override // unnamed.Permutation
        public int first() {
            int[] order = this.order;
            if (order.length > 0) {
                return order[0];
            }
            return -1;
        }

        @Override // unnamed.Permutation
        public int last() {
            int[] order = this.order;
            if (order.length > 0) {
                return order[order.length - 1];
            }
            return -1;
        }
    }
}
