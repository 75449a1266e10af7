package unnamed;

/**
 * Pairs a name with its androidx.work.b data.
 */
public final class WorkEntry {
   public final String name;
   public final androidx.work.b data;

   public WorkEntry(String name, androidx.work.b data) {
      this.name = name;
      this.data = data;
   }

   public final androidx.work.b getData() {
      return this.data;
   }

   public final String getName() {
      return this.name;
   }
}
