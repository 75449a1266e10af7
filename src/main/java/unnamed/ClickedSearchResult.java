/*
 * Value pair of a search result and its position, with equality, hashing and text form over both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClickedSearchResult {
   public final int index;
   public final SearchResult2 item;

   public ClickedSearchResult(int index, SearchResult2 item) {
      this.index = index;
      this.item = item;
   }

   /**
    * Equal only when both index and item match, with the item compared through Intrinsics.areEqual.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ClickedSearchResult)) {
            return false;
         }

         ClickedSearchResult result = (ClickedSearchResult)other;
         if (this.index != result.index) {
            return false;
         }

         if (!Intrinsics.areEqual(this.item, result.item)) {
            return false;
         }
      }

      return true;
   }

   public final SearchResult2 getItem() {
      return this.item;
   }

   public int hashCode() {
      // Mixes the two fields with a factor of 31; for example index 2 with an item hash of 5 gives
      // 67.
      return this.index * 31 + this.item.hashCode();
   }

   public String toString() {
      // Produces text such as ClickedSearchResult(index=2, item=…), using the item's own toString.
      StringBuilder builder = new StringBuilder();
      builder.append("ClickedSearchResult(index=");
      builder.append(this.index);
      builder.append(", item=");
      builder.append(this.item);
      builder.append(')');
      return builder.toString();
   }
}
