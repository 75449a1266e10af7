/*
 * Returns a newly allocated 16-byte array on every call.
 */
package unnamed;

public class ByteTables {

   public static byte[] getTable() {
      return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   }
}
