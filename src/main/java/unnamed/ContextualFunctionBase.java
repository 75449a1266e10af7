/*
 * Declares an abstract lookup of an ArrayCodec for a type and its type-argument codecs, plus a
 * static bridge that supplies an empty argument list when the caller omits it.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ContextualFunctionBase {
  public ContextualFunctionBase() {}

  public abstract <T> ArrayCodec<T> getContextual(Identifiable3<T> type, List<? extends ArrayCodec<?>> typeArgumentsSerializers);

  // Default-argument bridge: bit 2 of the mask means the serializer list was omitted.
  public static ArrayCodec getContextual$default(ContextualFunctionBase base, Identifiable3 type, List typeArgumentsSerializers, int mask, Object superCall) {
      // A non-null superCall is rejected through ThrowHelper.unsupported. The null return is
      // reached only if that call returns normally.
      if (superCall == null) {
         // For example, mask 2 replaces the list with emptyList(), while mask 0 passes the given
         // list through unchanged, even if it is null.
         if ((mask & 2) != 0) {
            typeArgumentsSerializers = CollectionsKt.emptyList();
         }

          return base.getContextual(type, typeArgumentsSerializers);
      } else {
         ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: getContextual");
          return null;
      }
   }
}
