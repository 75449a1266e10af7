/*
 * Methods a, c and d may throw E; flush and release declare no checked exception.
 */
package unnamed;

public interface g05<I, O, E extends ChannelException> {
    O a() throws E;

    void c(I input) throws E;

    I d() throws E;

    void flush();

    void release();
}
