/*
 * Holds an embedded picture's type, MIME type, description, dimensions, color depth, palette count
 * and raw bytes, and moves it between three forms: a length-prefixed binary layout read by read,
 * an Android Parcel written by writeToParcel and rebuilt through CREATOR, and a tag sink written
 * by writeTo. equals and hashCode cover all eight fields, including the byte contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class Picture implements Bundling.Bundleable {

  /** An {@link Parcelable.Creator} for instances of {@link Picture}. */
  public static final Parcelable.Creator<Picture> CREATOR =
      new Parcelable.Creator<Picture>() {

        @Override
        public Picture createFromParcel(Parcel parcel) {
          return new Picture(parcel);
        }

        @Override
        public Picture[] newArray(int i) {
          return new Picture[i];
        }
      };

  /** The picture type. */
  public final int pictureType;

  /** The mime type. */
  public final String mimeType;

  /** The description. */
  public final String description;

  /** The width. */
  public final int width;

  /** The height. */
  public final int height;

  /** The color depth. */
  public final int colorDepth;

  /** The color palette count. */
  public final int colorCount;

  /** The picture data. */
  public final byte[] pictureData;

  /**
   * Stores the arguments as given: the byte array is kept by reference, and bitsPerPixel lands in
   * colorDepth.
   */
  public Picture(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int bitsPerPixel,
      int colorCount,
      byte[] pictureData) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.colorDepth = bitsPerPixel;
    this.colorCount = colorCount;
    this.pictureData = pictureData;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; changing one side without the
   * other misaligns every later field.
   */
  public Picture(Parcel in) {
    this.pictureType = in.readInt();
    this.mimeType = Nullness.nonNull(in.readString());
    this.description = Nullness.nonNull(in.readString());
    this.width = in.readInt();
    this.height = in.readInt();
    this.colorDepth = in.readInt();
    this.colorCount = in.readInt();
    this.pictureData = Nullness.nonNull(in.createByteArray());
  }

  /** Reads and returns a {@link Picture}. */
  public static Picture read(ByteBuffer2 data) {
    // The layout is fixed: type, MIME length and ASCII MIME bytes, description length and text,
    // width, height, depth, color count, then data length and data, with each count read as an int
    // just before what it measures.
    int pictureType = data.readInt();
    int mimeTypeLength = data.readInt();
    String mimeType =
        StringCodec.decode(data.readBytes(mimeTypeLength, Charsets2.US_ASCII));
    int descriptionLength = data.readInt();
    String description = data.readString(descriptionLength);
    int width = data.readInt();
    int height = data.readInt();
    int depth = data.readInt();
    int colors = data.readInt();
    int pictureDataLength = data.readInt();
    byte[] pictureData = readPictureData(data, pictureDataLength);
    return new Picture(pictureType, mimeType, description, width, height, depth, colors,
        pictureData);
  }

  /**
   * Reads {@code length} bytes of picture data in chunks, so that memory grows only with the data
   * that is actually present.
   */
  private static byte[] readPictureData(ByteBuffer2 data, int length) {
    // A negative length from the input is rejected before any buffer is sized.
    if (length < 0) {
      throw new IllegalArgumentException("Invalid picture data length: " + length);
    }
    // The buffer never exceeds 8192 bytes, which bounds the allocation made up front; for a length
    // of 20000 the loop reads 8192, 8192 and then 3616 bytes. A length of zero gives an empty
    // buffer, skips the loop and returns an empty array.
    byte[] chunk = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int count = Math.min(remaining, chunk.length);
      data.readFully(chunk, 0, count);
      out.write(chunk, 0, count);
      remaining -= count;
    }
    return out.toByteArray();
  }

  @Override
  public byte[] toByteArray() {
    return StubFactory.stubBytes(this);
  }

  @Override
  public void writeTo(TagWriter.ByteSink target) {
    target.writeBytes(pictureData, pictureType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    Picture other = (Picture) obj;
    return this.pictureType == other.pictureType &&
        this.mimeType.equals(other.mimeType) &&
        this.description.equals(other.description) &&
        this.width == other.width &&
        this.height == other.height &&
        this.colorDepth == other.colorDepth &&
        this.colorCount == other.colorCount &&
        java.util.Arrays.equals(this.pictureData, other.pictureData);
  }

  @Override
  public int hashCode() {
    // Mixes the same eight fields that equals compares, hashing the byte array by content, so
    // equal pictures hash alike.
    int result = 527 + this.pictureType;
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + description.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + colorDepth;
    result = 31 * result + colorCount;
    result = 31 * result + java.util.Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public Format getFormat() {
    return StubFactory.stubData(this);
  }

  @Override
  public String toString() {
    // Omits dimensions and bytes, so distinct pictures can print identically.
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(pictureType);
    dest.writeString(mimeType);
    dest.writeString(description);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(colorDepth);
    dest.writeInt(colorCount);
    dest.writeByteArray(pictureData);
  }
}
