/*
 * Holds one spec built once at class load from ye0.h; getSpec returns that same instance.
 */
package unnamed;

public final class SpringSpecs {
    public static final blk<ct9> spec =
            ye0.h(
                    0.0F,
                    400.0F,
                    ct9.c(k4n.c(ct9.b)),
                    1,
                    null);

    public static final blk getSpec() {
        return spec;
    }
}
