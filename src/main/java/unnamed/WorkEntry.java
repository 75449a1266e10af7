/*
 * Both values sit in final fields set once by the constructor, which applies no checks, so either
 * may be null.
 */
package unnamed;

/**
 * Pairs a name with its androidx.work.Data data.
 */
public final class WorkEntry {
   public final String name;
   public final androidx.work.Data data;

   public WorkEntry(String name, androidx.work.Data data) {
      this.name = name;
      this.data = data;
   }

   public final androidx.work.Data getData() {
      return this.data;
   }

   public final String getName() {
      return this.name;
   }
}
