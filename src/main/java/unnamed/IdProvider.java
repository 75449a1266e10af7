/*
 * Declares one method that supplies a long key from an implementing object.
 */
package unnamed;

@StableApi
public interface IdProvider {
    long getKey();

}
