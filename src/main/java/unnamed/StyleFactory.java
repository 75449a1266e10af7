/*
 * Turns an int into a Style by delegating to StyleFactoryImpl.create.
 */
package unnamed;

public final class StyleFactory {
    
    public static final Style toStyle(final int n) {
        return StyleFactoryImpl.create(n);
    }
}
