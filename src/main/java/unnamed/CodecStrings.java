/*
 * Static helpers for H.264 (avc1) and H.265 (hvc1) codec data, with no shared state. They format
 * profile, tier, level and constraint values into dotted codec strings, and put the four-byte
 * start code in front of parameter-set bytes. They also build or test a one-element, one-byte flag
 * list. Last, they read two values from an SPS with the yue reader after skipping fixed bit
 * counts.
 */
package unnamed;

import android.util.Pair;

import java.util.Collections;
import java.util.List;

public final class CodecStrings
{

  public static final byte[] START_CODE = {0, 0, 0, 1};
  /**
   * Indexed by generalProfileSpace, so values 0 to 3 select a prefix and any other value throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final String[] PROFILE_PREFIXES = {"", "A", "B", "C"};

  public static boolean isSingleOneByteList(List<byte[]> list)
  {
    // True only for a list of exactly one array holding the single byte 1, which is what
    // singleFlagList(true) builds.
    return list.size() == 1
        && list.get(0).length == 1
        && list.get(0)[0] == 1;
  }

  public static String buildAvcCodecString(int profile, int constraints, int level)
  {
    // Each value prints as two uppercase hex digits, e.g. profile 100, constraints 0, level 31
    // gives "avc1.64001F".
    return String.format("avc1.%02X%02X%02X", profile, constraints, level);
  }

  public static List<byte[]> singleFlagList(boolean isFullScan)
  {
    return Collections.singletonList(isFullScan
        ? new byte[]{1}
        : new byte[]{0});
  }

  public static String buildHevcCodecString(
      int generalProfileSpace,
      boolean generalTierFlag,
      int generalProfileIdc,
      int generalProfileCompatibilityFlags,
      int[] constraintBytes,
      int generalLevelIdc)
  {
    StringBuilder codecString = new StringBuilder(otm.F(
        "hvc1.%s%d.%X.%c%d",
        PROFILE_PREFIXES[generalProfileSpace],
        generalProfileIdc,
        generalProfileCompatibilityFlags,
        generalTierFlag ? 'H' : 'L',
        generalLevelIdc));
    // trailing zero constraint bytes are omitted
    int nextByteIndex = constraintBytes.length;
    // Example: constraint bytes {0x90, 0, 0, 0, 0, 0} trim to one byte, adding ".90". An all-zero
    // array adds no suffix at all.
    while (nextByteIndex > 0 && constraintBytes[nextByteIndex - 1] == 0)
    {
      nextByteIndex--;
    }
    for (int i = 0; i < nextByteIndex; i++)
    {
      codecString.append(String.format(".%02X", constraintBytes[i]));
    }
    return codecString.toString();
  }

  public static byte[] prefixWithStartCode(byte[] csd, int offset, int length)
  {
    byte[] codecSpecificData = new byte[START_CODE.length + length];
    System.arraycopy(START_CODE, 0, codecSpecificData, 0, START_CODE.length);
    // Copies length bytes starting at offset in csd; out-of-range offset or length makes arraycopy
    // throw.
    System.arraycopy(csd, offset, codecSpecificData, START_CODE.length, length);
    return codecSpecificData;
  }

  public static Pair<Integer, Integer> parseSpsResolution(byte[] sps)
  {
    yue data = new yue(sps);
    data.T(4 + 5);
    int constraintsByte = data.G();
    data.T(20);
    int picWidthInMbs = data.K();
    int picHeightInMapUnits = data.K();
    return Pair.create(picWidthInMbs, picHeightInMapUnits);
  }
}
