package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Describes a named element with indexed children. Each child has its own name, annotations, skip
 * flag and element, and a child's index can be looked up by name. DefaultImpls supplies fallback
 * results: an empty annotation list, and false for both the optional and inline checks.
 */
public interface ReflectElement {
   String getName();

   int getCount();

   ElementContainer getContainer();

   ReflectElement getElementAt(int index);

   int indexOfName(String name);

   boolean isSkipped(int index);

   String getNameAt(int index);

   boolean isLocal();

   List<Annotation> getAnnotations();

   List<Annotation> getAnnotationsAt(int index);

   boolean isOptional();

   final class DefaultImpls {
      public static List<Annotation> getAnnotationsDefault(ReflectElement element) {
         return CollectionUtils.emptyList();
      }

      public static boolean isOptionalDefault(ReflectElement element) {
         return false;
      }

      public static boolean isInlineDefault(ReflectElement element) {
         return false;
      }
   }
}
