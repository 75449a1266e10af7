/*
 * Adapts a MeasuringModifier to IntrinsicHelper: each static method wraps the modifier in an
 * IntrinsicHelper.Block, then passes it with the other three arguments to the
 * IntrinsicHelper.INSTANCE method of the same name and returns that int unchanged.
 */
package unnamed;

public final class RendererCapabilityBridge {

    public static int getSupportedFormats(
            MeasuringModifier factory,
            IntrinsicScope renderer,
            IndexedValueSource formatSupport,
            int mimeTypeSupport) {
        // The anonymous Block passes measure's three arguments straight to factory.measure and
        // returns its outcome, so the helper's measuring is exactly the modifier's.
        return IntrinsicHelper.INSTANCE.getSupportedFormats(new IntrinsicHelper.Block() {
            @Override
            public final MeasureOutcome measure(NavigationRouteApi renderer, Item4 formatSupport, long rendererMediaClockLocalTimeMs) {
                return factory.measure(renderer, formatSupport, rendererMediaClockLocalTimeMs);
            }
        }, renderer, formatSupport, mimeTypeSupport);
    }

    public static int getAdaptiveSupport(
            MeasuringModifier factory,
            IntrinsicScope renderer,
            IndexedValueSource formatSupport,
            int mimeTypeSupport) {
        // Same wrapping as getSupportedFormats, passed to the adaptive-support query.
        return IntrinsicHelper.INSTANCE.getAdaptiveSupport(new IntrinsicHelper.Block() {
            @Override
            public final MeasureOutcome measure(NavigationRouteApi renderer, Item4 formatSupport, long rendererMediaClockLocalTimeMs) {
                return factory.measure(renderer, formatSupport, rendererMediaClockLocalTimeMs);
            }
        }, renderer, formatSupport, mimeTypeSupport);
    }

    public static int getTunnelingSupport(
            MeasuringModifier factory,
            IntrinsicScope renderer,
            IndexedValueSource formatSupport,
            int mimeTypeSupport) {
        // Same wrapping, passed to the tunneling-support query.
        return IntrinsicHelper.INSTANCE.getTunnelingSupport(new IntrinsicHelper.Block() {
            @Override
            public final MeasureOutcome measure(NavigationRouteApi renderer, Item4 formatSupport, long rendererMediaClockLocalTimeMs) {
                return factory.measure(renderer, formatSupport, rendererMediaClockLocalTimeMs);
            }
        }, renderer, formatSupport, mimeTypeSupport);
    }

    public static int getDecoderSupport(
            MeasuringModifier factory,
            IntrinsicScope renderer,
            IndexedValueSource formatSupport,
            int mimeTypeSupport) {
        // Same wrapping, passed to the decoder-support query.
        return IntrinsicHelper.INSTANCE.getDecoderSupport(new IntrinsicHelper.Block() {
            @Override
            public final MeasureOutcome measure(NavigationRouteApi renderer, Item4 formatSupport, long rendererMediaClockLocalTimeMs) {
                return factory.measure(renderer, formatSupport, rendererMediaClockLocalTimeMs);
            }
        }, renderer, formatSupport, mimeTypeSupport);
    }
}
