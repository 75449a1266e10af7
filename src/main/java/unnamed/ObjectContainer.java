/*
 * Fixes rhb's type parameter to Object and declares nothing else.
 */
package unnamed;

public class ObjectContainer extends rhb<Object> {
}
