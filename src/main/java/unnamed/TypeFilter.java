/*
 * Contract for accepting or rejecting both classes and single FilterItem values.
 */
package unnamed;

public interface TypeFilter {
    boolean acceptsClass(Class<?> cls);
    boolean acceptsItem(FilterItem filterItem);
}
