/*
 * Gets and replaces PlaybackParameters and exposes a long offset.
 */
package unnamed;

@Deprecated
public interface MetadataHolder {

    PlaybackParameters getMetadata();

    void setMetadata(PlaybackParameters playbackParameters);

    long getOffset();
}
