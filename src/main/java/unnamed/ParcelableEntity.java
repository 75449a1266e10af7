/*
 * Abstract metadata entry carrying one string. The wrapped-bytes, wrapped-format and
 * media-metadata hooks all delegate to EntryDefaults, and describeContents returns 0 to report no
 * file descriptors.
 */
package unnamed;

/** A base metadata entry whose string form is its value. */
@Deprecated
public abstract class ParcelableEntity implements MetadataList.Entry {

  public final String value;

  public ParcelableEntity(String value) {
    this.value = value;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return EntryDefaults.getWrappedMetadataBytes(this);
  }

  @Override
  public void populateMediaMetadata(MediaItemInfo.Builder mediaMetadata) {
    EntryDefaults.populateMediaMetadata(this, mediaMetadata);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Format2 getWrappedMetadataFormat() {
    return EntryDefaults.getWrappedMetadataFormat(this);
  }

  @Override
  public String toString() {
    return value;
  }
}
