/*
 * Immutable value holding a video's width, height, rotation and pixel width-to-height ratio. It
 * has value equality and a CREATOR that rebuilds an instance from a Bundle using the FIELD_ keys.
 */
package unnamed;

/** Width, height, rotation and pixel aspect ratio of a video. */
@Deprecated
public final class VideoDimensions implements Bundleable {

  /**
   * Width and height are 0; the two-argument constructor fills in rotation 0 and ratio 1.
   */
  public static final VideoDimensions UNKNOWN = new VideoDimensions(0, 0);

  public static final String FIELD_WIDTH = MediaUtil.toKey(0);
  public static final String FIELD_HEIGHT = MediaUtil.toKey(1);
  public static final String FIELD_ROTATION_DEGREES = MediaUtil.toKey(2);
  public static final String FIELD_PIXEL_WIDTH_HEIGHT_RATIO = MediaUtil.toKey(3);

  public VideoDimensions(int width, int height) {
    // These defaults are the same ones CREATOR falls back to for missing keys, so a Bundle holding
    // only width and height restores an equal object.
    this(width, height, /* rotationDegrees= */ 0, /* pixelWidthHeightRatio= */ 1f);
  }

  public VideoDimensions(
      int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
    this.width = width;
    this.height = height;
    this.rotationDegrees = rotationDegrees;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
  }

  public final int width;

  public final int height;

  public final int rotationDegrees;

  public final float pixelWidthHeightRatio;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof VideoDimensions)) {
      return false;
    }
    VideoDimensions other = (VideoDimensions) obj;
    return width == other.width
        && height == other.height
        && rotationDegrees == other.rotationDegrees
        && pixelWidthHeightRatio == other.pixelWidthHeightRatio;
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + rotationDegrees;
    // Folds the ratio in by its bit pattern. For UNKNOWN, the result starts at 7 and becomes 217,
    // 6727 and 208537 after the three int fields. Then 31 * 208537 + 1065353216 (the bits of 1f)
    // gives 1071817863.
    result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
    return result;
  }

  /** Object that can restore {@code VideoDimensions} from a Bundle. */
  public static final Creator<VideoDimensions> CREATOR =
      bundle ->
          new VideoDimensions(
              /* width= */ bundle.getInt(FIELD_WIDTH, /* defaultValue= */ 0),
              /* height= */ bundle.getInt(FIELD_HEIGHT, /* defaultValue= */ 0),
              /* rotationDegrees= */ bundle.getInt(FIELD_ROTATION_DEGREES, /* defaultValue= */ 0),
              /* pixelWidthHeightRatio= */ bundle.getFloat(
                  FIELD_PIXEL_WIDTH_HEIGHT_RATIO, /* defaultValue= */ 1.0f));
}
