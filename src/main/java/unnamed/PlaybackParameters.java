/*
 * Holds an immutable speed and pitch pair plus the speed scaled by 1000. withSpeed carries the
 * pitch into a new instance, and CREATOR rebuilds one from a bundle whose missing entries default
 * to 1.
 */
package unnamed;

@Deprecated
public final class PlaybackParameters implements q02 {
	/** A default set of parameters specifying the original speed without any correction for pitch. */
	public static final PlaybackParameters DEFAULT = new PlaybackParameters(/* speed= */ 1f);

	public final float speed;

	public final float pitch;
	public final int scaledSpeed;

	public PlaybackParameters(float speed) {
		this(speed, /* pitch= */ 1f);
	}

	public PlaybackParameters(float speed, float pitch) {
		mr0.a(speed > 0);
		mr0.a(pitch > 0);
		this.speed = speed;
		this.pitch = pitch;
		// Rounds to thousandths: speed 1.5 gives 1500, and speed 0.0004 gives 0.
		scaledSpeed = Math.round(speed * 1000f);
	}

	public long scaleDurationUs(long timeUs) {
		// Multiplies by the scaled value, so the result is 1000 times timeUs times speed; e.g.
		// 2000 at speed 1.5 gives 3000000.
		return timeUs * scaledSpeed;
	}

	public PlaybackParameters withSpeed(float speed) {
        return new PlaybackParameters(speed, pitch);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		PlaybackParameters other = (PlaybackParameters) obj;
		// Compares the raw floats, not scaledSpeed, so speeds that round to the same thousandth
		// still differ.
		return speed == other.speed && pitch == other.pitch;
	}

	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + Float.floatToRawIntBits(speed);
		result = 31 * result + Float.floatToRawIntBits(pitch);
		return result;
	}

	@Override
	public String toString() {
		return mtm.D(
				"PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
	}

	public static final String FIELD_SPEED = mtm.w0(0);
	public static final String FIELD_PITCH = mtm.w0(1);

	public static final q02.a<PlaybackParameters> CREATOR =
			bundle -> new PlaybackParameters(bundle.getFloat(FIELD_SPEED, 1f), bundle.getFloat(FIELD_PITCH, 1f));
}
