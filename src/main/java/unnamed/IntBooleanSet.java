/*
 * Stores an immutable set of int keys in a SparseBooleanArray in which every stored value is true.
 * A one-shot Builder adds keys and then hands its array to the set, without copying it, on build.
 * Keys are kept in ascending order, so keyAt(i) walks them from smallest to largest. On API levels
 * below N, equals and hashCode compare only the keys; this is enough because every value is true.
 */
package unnamed;

import android.util.SparseBooleanArray;
import com.google.common.base.Preconditions;
import com.google.android.exoplayer2.util.Assertions;
import android.os.Build;

public final class IntBooleanSet {

    public static final class Builder {
        public final SparseBooleanArray array = new SparseBooleanArray();
        public boolean built;

        /**
         * append keeps insertion cheap when keys rise. For a lower or duplicate key it falls back
         * to an ordinary put, so a duplicate still leaves one entry. Calling this after build
         * throws IllegalStateException.
         */
        public Builder add(int i) {
            Preconditions.checkState(!built);
            array.append(i, true);
            return this;
        }

        public Builder addAll(IntBooleanSet intSet) {
            for (int i = 0; i < intSet.size(); i++) {
                add(intSet.keyAt(i));
            }
            return this;
        }

        public Builder addValues(int... ints) {
            for (int i : ints) {
                add(i);
            }
            return this;
        }

        public Builder addIf(int value, boolean condition) {
            if (condition) {
                return add(value);
            }
            return this;
        }

        /**
         * The build can happen only once. After it, the set owns the builder's array, and any
         * further add or build throws.
         */
        public IntBooleanSet build() {
            Preconditions.checkState(!built);
            built = true;
            return new IntBooleanSet(array);
        }
    }

    public final SparseBooleanArray sparseArray;

    public IntBooleanSet(SparseBooleanArray sparseArray) {
        this.sparseArray = sparseArray;
    }

    public boolean contains(int i) {
        // A key that is absent reads as false.
        return sparseArray.get(i);
    }

    public int keyAt(int i) {
        // Fails for indices outside 0 to size() - 1.
        Assertions.checkIndex(i, 0, size());
        return sparseArray.keyAt(i);
    }

    public int size() {
        return sparseArray.size();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntBooleanSet)) {
            return false;
        }
        IntBooleanSet that = (IntBooleanSet) obj;
        // Below N the keys are compared in sequence. Since both arrays hold their keys sorted,
        // equal sets line up position by position.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (size() != that.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (keyAt(i) != that.keyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return sparseArray.equals(that.sparseArray);
    }

    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Example: the keys {3, 7} give 2, then 31*2+3 = 65, then 31*65+7 = 2022.
            int result = size();
            for (int i = 0; i < size(); i++) {
                result = (31 * result) + keyAt(i);
            }
            return result;
        }
        return sparseArray.hashCode();
    }
}
