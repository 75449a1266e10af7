/*
 * Adds matching, short and full names, and hashCode to BaseIdentifiable.
 */
package unnamed;

public interface Identifiable3<T> extends BaseIdentifiable {
   boolean matches(Object value);

   String getShortName();

   String getFullName();

   @Override
   int hashCode();
}
