package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * The skin pack files on disk, one per skin id and pack version, and the version of the voice
 * installed with each skin.
 */
public interface SkinCatalog {

    /** Where the given version of the skin's pack is downloaded to. */
    File fileFor(String id, String version);

    /** Whether the given version of the skin's pack is stored. */
    boolean isDownloaded(String id, String version);

    /** A copy of the downloaded file beside the stored packs, ready to be moved into place. */
    File stagingFor(File downloaded) throws IOException;

    /** Stores the staged file as the given version of the skin's pack. */
    void moveInto(String id, String version, File staging) throws IOException;

    /** Deletes the stored versions of the skin's pack other than the given one. */
    void removeOtherVersions(String id, String version);

    /** The version of the voice installed with the skin, or null when none is. */
    String installedVersion(String id);

    void setInstalledVersion(String id, String version);

    /** The newest stored pack file of the skin, or null when none is stored. */
    File storedPack(String id);

    /**
     * Deletes the stored packs of the skins not in keep, and returns the voices that were
     * installed with them.
     */
    List<String> removeOtherSkins(Set<String> keep);
}
