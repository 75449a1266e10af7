package unnamed;

public final class PersistentVectorKt {

   // Rounds (size - 1) down to a multiple of 32.
   public static final int tailOffset(int $this$tailOffset) {
      // Java evaluates - before &. Size 33 gives 32, size 32 gives 0, and size 0 gives -32.
      return $this$tailOffset - 1 & -32;
   }

   // Extracts the 5-bit index segment at the given shift.
   public static final int indexSegment(int $this$indexSegment, int shift) {
      // For index 100 at shift 5: 100 >> 5 = 3, and 3 & 31 = 3.
      return $this$indexSegment >> shift & 31;
   }

   public static final Object[] singleLeafArray(Object element) {
      // Leaf arrays hold 32 slots, matching the 5-bit index segment.
      Object[] $this$singleLeafArray = new Object[32];
      $this$singleLeafArray[0] = element;
      return $this$singleLeafArray;
   }

   public static final <E> PersistentList<E> emptyVector() {
      return PersistentVectorList.companion.getEmpty();
   }
}
