package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes fields or array slots of an object at a raw offset through sun.misc.Unsafe.
 * Doubles and floats travel as their long or int bit patterns, while boolean and byte access goes
 * to FeatureFlags5 helpers chosen by its BIG_ENDIAN flag.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessor {
	public UnsafeMemoryAccessor(Unsafe unsafe) {
		super(unsafe);
	}

	@Override
	public final double getDouble(Object target, long offset) {
		// Bits written by putDouble read back as the same double, except that doubleToLongBits
		// collapses every NaN to the single canonical NaN pattern.
		return Double.longBitsToDouble(unsafe.getLong(target, offset));
	}

	@Override
	public final float getFloat(Object target, long offset) {
		return Float.intBitsToFloat(unsafe.getInt(target, offset));
	}

	@Override
	public final void putBoolean(Object target, long offset, boolean value) {
		// Chooses the big- or little-endian helper on every call; getBoolean and putByte use the
		// same flag, so reads and writes stay consistent.
		if (FeatureFlags5.BIG_ENDIAN) {
			FeatureFlags5.putBooleanBigEndian(target, offset, value);
		} else {
			FeatureFlags5.putBooleanLittleEndian(target, offset, value);
		}
	}

	@Override
	public final void putByte(Object target, long offset, byte value) {
		if (FeatureFlags5.BIG_ENDIAN) {
			FeatureFlags5.putByteBigEndian(target, offset, value);
		} else {
			FeatureFlags5.putByteLittleEndian(target, offset, value);
		}
	}

	@Override
	public final void putDouble(Object target, long offset, double value) {
		unsafe.putLong(target, offset, Double.doubleToLongBits(value));
	}

	@Override
	public final void putFloat(Object target, long offset, float value) {
		unsafe.putInt(target, offset, Float.floatToIntBits(value));
	}

	@Override
	public final boolean getBoolean(Object target, long offset) {
		if (FeatureFlags5.BIG_ENDIAN) {
			return FeatureFlags5.getBooleanBigEndian(target, offset);
		}
		return FeatureFlags5.getBooleanLittleEndian(target, offset);
	}
}
