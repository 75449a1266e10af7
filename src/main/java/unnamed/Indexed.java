/*
 * Contract for objects that expose and accept an integer index.
 */
package unnamed;

public interface Indexed {
   int getIndex();

   void setIndex(int index);
}
