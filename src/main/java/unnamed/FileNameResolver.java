/*
 * Contract for listing, filtering, storing and joining path entries addressed by prefix, index,
 * key, flag and name, with '/' as the shared separator character. Listing, storing and joining may
 * raise ReportableException or IllegalArgumentException, while accept and filterEntries declare no
 * exceptions.
 */
package unnamed;

import java.util.Collection;

public interface FileNameResolver {
    char SEPARATOR = "/".charAt(0);

    PathEntry[] listChildren(String prefix, int index, String key, boolean flag, String name) throws ReportableException, IllegalArgumentException;

    boolean accept(String prefix, int index, String key, boolean flag, PathEntry entry);

    String getPath(PathEntry entry);

    PathEntry[] listFiltered(String prefix, int index, String key, boolean flag, EntryFilter filter) throws ReportableException, IllegalArgumentException;

    void reset(Collection entries);

    void setEntry(String prefix, int index, String key, boolean flag, PathEntry entry) throws ReportableException, IllegalArgumentException;

    PathEntry[] filterEntries(String prefix, int index, String key, boolean flag, PathEntry[] entries);

    String joinPaths(PathEntry[] entries) throws IllegalArgumentException;
}
