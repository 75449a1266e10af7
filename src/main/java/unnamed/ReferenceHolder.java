/*
 * Wraps one value of type T in a field typed Referenced.
 */
package unnamed;

public class ReferenceHolder<T extends Referenced> {

    public Referenced referenced;

    public ReferenceHolder(T referenced) {
        this.referenced = referenced;
    }

}
