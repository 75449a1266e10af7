package unnamed;

public final class MergeOperations {
    /**
     * Merges the three vectors using the key the merger computes from them.
     */
    public static VectorValue mergeWithComputedKey(
            VectorMerger merger,
            VectorValue first,
            VectorValue second,
            VectorValue third
    ) {
        // The key is computed from all three vectors first. It is then passed to merge with the
        // vectors in the same order.
        return merger.merge(merger.computeKey(first, second, third), first, second, third);
    }
}
