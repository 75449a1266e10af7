/*
 * Shared TraceKey whose label is fixed to "Compose:LaunchedEffect" by the constructor.
 */
package unnamed;

public final class LaunchedEffectTracer extends TraceKey {
    
    public static final LaunchedEffectTracer Instance = new LaunchedEffectTracer();
    
    public LaunchedEffectTracer() {
        super("Compose:LaunchedEffect");
    }
}
