/*
 * Base type for SCTE-35 splice commands carried as metadata entries. Payload bytes, payload format
 * and media item changes are delegated to MetadataEntryDefaults, and toString reports the concrete
 * subclass name.
 */
package unnamed;

/**
 * A SCTE-35 splice command.
 */
@Deprecated
public abstract class Scte35SpliceCommand implements MetadataList.Entry {

    @Override
    public byte[] getPayloadBytes() {
        return MetadataEntryDefaults.getPayloadBytes(this);
    }

    @Override
    public void applyTo(MediaItemInfo.Builder builder) {
        MetadataEntryDefaults.applyTo(this, builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Format2 getPayloadMeta() {
        return MetadataEntryDefaults.getPayloadMeta(this);
    }

    @Override
    public String toString() {
        return "SCTE-35 splice command: type=" + getClass().getSimpleName();
    }
}
