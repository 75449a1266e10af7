/*
 * Protobuf float list type whose addFloat throws a NullPointerException on every call.
 */
package unnamed;

import java.util.RandomAccess;

public final class ProtobufFloatList extends AbstractProtobufList<Float> implements Internal.FloatList, RandomAccess, PrimitiveNonBoxingCollection {
   public void addFloat(float value) {
      throw null;
   }
}
