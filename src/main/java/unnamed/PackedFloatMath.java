package unnamed;

public final class PackedFloatMath {
   // Multiplies the two floats packed into each long, high half with high half and low half with low half.
   public static final long multiplyPacked(long first, long second) {
      float firstHigh = Float.intBitsToFloat((int)(first >> 32));
      float secondHigh = Float.intBitsToFloat((int)(second >> 32));
      float firstLow = Float.intBitsToFloat((int)(first & 4294967295L));
      float secondLow = Float.intBitsToFloat((int)(second & 4294967295L));
      // Raw bits keep NaN payloads. The mask stops the sign-extended low half from overwriting the
      // high half. For example, (2, 3) times (4, 0.5) gives (8, 1.5).
      return PackedValue.create((long)Float.floatToRawIntBits(firstHigh * secondHigh) << 32 | (long)Float.floatToRawIntBits(firstLow * secondLow) & 4294967295L);
   }
}
