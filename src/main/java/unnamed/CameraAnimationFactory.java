/*
 * Builds a camera animation: a value paired with a duration. In auto mode the value comes from the
 * tilt curve; otherwise it is fixed at 90. Either way, the duration is zero when starting from the
 * current position without a continuous movement.
 */
package unnamed;

public final class CameraAnimationFactory
{
    public final TiltCalculator curve;

    public CameraAnimationFactory(TiltCalculator curve)
    {
        this.curve = curve;
    }

    public final CameraAnimation createAnimation(
            CameraPosition camera,
            float targetZoom,
            Float latitudeSpan,
            Float longitudeSpan,
            boolean fromCurrent,
            boolean fromContinuous,
            boolean auto
    )
    {
        if (auto)
        {
            long duration = (fromCurrent && !fromContinuous) ? 0L : 1000L;

            // A missing span is passed as Float.MAX_VALUE. Note that the longitude span is passed
            // before the latitude span.
            float od = this.curve.calculate(
                    camera.getZoom(),
                    targetZoom,
                    longitudeSpan != null ? longitudeSpan : Float.MAX_VALUE,
                    latitudeSpan != null ? latitudeSpan : Float.MAX_VALUE
            );

            return new CameraAnimation(od, duration);
        }

        // The manual path uses a shorter duration than the auto path's 1000 but keeps the same
        // zero-duration rule.
        long duration = (fromCurrent && !fromContinuous) ? 0L : 400L;
        return new CameraAnimation(90.0f, duration);
    }
}
