package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.io.FilesKt;

/**
 * Keeps the skin packs under files/skins: a folder per skin holding one file per pack version.
 * Downloads land in the cache folder and are moved into place when installed. The version of the
 * voice installed with each skin is kept in preferences.
 */
public final class FileSkinCatalog implements SkinCatalog {
    private static final String KEY_INSTALLED = "installed_";

    private final File root;
    private final File downloads;
    private final SharedPreferences preferences;

    public FileSkinCatalog(Context context) {
        this.root = new File(context.getFilesDir(), "skins");
        this.downloads = new File(context.getCacheDir(), "skins");
        this.preferences = context.getSharedPreferences("skin_catalog", Context.MODE_PRIVATE);
    }

    @Override
    public File fileFor(String id, String version) {
        downloads.mkdirs();
        return new File(downloads, id + "-" + version);
    }

    @Override
    public boolean isDownloaded(String id, String version) {
        return packFile(id, version).isFile();
    }

    @Override
    public File stagingFor(File downloaded) throws IOException {
        File staging = new File(new File(root, ".staging"), downloaded.getName());
        move(downloaded, staging);
        return staging;
    }

    @Override
    public void moveInto(String id, String version, File staging) throws IOException {
        move(staging, packFile(id, version));
    }

    @Override
    public void removeOtherVersions(String id, String version) {
        File[] files = new File(root, id).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().equals(version)) {
                file.delete();
            }
        }
    }

    /**
     * The recorded voice version; a skin stored without one counts as installed at its stored
     * pack version.
     */
    @Override
    public String installedVersion(String id) {
        String version = preferences.getString(KEY_INSTALLED + id, null);
        if (version != null) {
            return version;
        }
        String[] stored = new File(root, id).list();
        return stored != null && stored.length > 0 ? stored[0] : null;
    }

    @Override
    public void setInstalledVersion(String id, String version) {
        preferences.edit().putString(KEY_INSTALLED + id, version).apply();
    }

    @Override
    public File storedPack(String id) {
        File[] files = new File(root, id).listFiles(File::isFile);
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (newest == null || file.lastModified() > newest.lastModified()) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    @Override
    public List<String> removeOtherSkins(Set<String> keep) {
        List<String> voices = new ArrayList<>();
        File[] folders = root.listFiles(File::isDirectory);
        if (folders == null) {
            return voices;
        }
        for (File folder : folders) {
            String id = folder.getName();
            if (id.equals(".staging") || keep.contains(id)) {
                continue;
            }
            String voice = preferences.getString(KEY_INSTALLED + id, null);
            if (voice != null) {
                voices.add(voice);
            }
            FilesKt.deleteRecursively(folder);
            preferences.edit().remove(KEY_INSTALLED + id).apply();
        }
        return voices;
    }

    private File packFile(String id, String version) {
        return new File(new File(root, id), version);
    }

    /** Renames the file, or copies and deletes it where a rename can't cross file systems. */
    private static void move(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Can't create " + parent);
        }
        if (!from.renameTo(to)) {
            FilesKt.copyTo(from, to, true, 8192);
            from.delete();
        }
    }
}
