/*
 * Holds the metadata of one archive entry in public mutable fields: name, type and attribute
 * flags, three timestamps, sizes, offset, CRC, nesting level and an optional sequence of
 * NavigationItem. Plain setters store values as given. The three time setters convert epoch
 * milliseconds through FileTimes.fromMillis, and setItems snapshots its argument into an
 * unmodifiable list. equals compares every field, with items checked element by element in order
 * by sameItems. hashCode uses only the name, which stays consistent with equals because equal
 * entries always share a name.
 */
package unnamed;

import j$.lang.Iterable$_EL;
import java.util.Objects;

import java.nio.file.attribute.FileTime;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Collections;

public class ArchiveEntry {
    /**
     * One shared zero-length array that callers can return instead of allocating a new empty array
     * each time.
     */
    public static final ArchiveEntry[] EMPTY_ARRAY = new ArchiveEntry[0];
    public FileTime accessedTime;
    public long compressedSize;
    public FileTime createdTime;
    public long crc;
    public boolean isCompressed;
    public boolean isDeleted;
    public boolean isDirectory;
    public boolean isEncrypted;
    public boolean isHidden;
    public boolean isReadOnly;
    public boolean isRegularFile;
    public boolean isSymbolicLink;
    /**
     * Either null or, when set through setItems, an unmodifiable snapshot; assigning the public
     * field directly skips that copy.
     */
    public Iterable<? extends NavigationItem> items;
    public int level;
    public FileTime modifiedTime;
    public String name;
    public long offset;
    public long size;

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Compares two item sequences in iteration order: two nulls are equal and one null is not;
     * otherwise both iterators advance together and the first unequal pair decides.
     */
    public final boolean sameItems(Iterable<? extends NavigationItem> lhs, Iterable<? extends NavigationItem> rhs) {
        if (lhs == null) {
            return rhs == null;
        } else if (rhs == null) {
            return false;
        } else {
            Iterator<? extends NavigationItem> rhsIterator = rhs.iterator();
            Iterator<? extends NavigationItem> lhsIterator = lhs.iterator();
            while (lhsIterator.hasNext()) {
                NavigationItem item = lhsIterator.next();
                // The right side ran out first, so it is shorter; for example [a, b] against [a]
                // fails here on b.
                if (!rhsIterator.hasNext()) {
                    return false;
                }
                if (!item.equals(rhsIterator.next())) {
                    return false;
                }
            }
            // The left side is exhausted, so any leftover right element means the right side is
            // longer; [a] against [a, b] returns false here.
            return !rhsIterator.hasNext();
        }
    }

    public Iterable<? extends NavigationItem> getItems() {
        return this.items;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isDirectory() {
        return this.isDirectory;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ArchiveEntry that = (ArchiveEntry) obj;
        // Every field takes part, so two entries differ even if only offset or crc differ;
        // Objects.equals lets name and each timestamp be null on both sides.
        if (!Objects.equals(this.name, that.name) || this.isHidden != that.isHidden || this.isSymbolicLink != that.isSymbolicLink || this.isRegularFile != that.isRegularFile || this.isCompressed != that.isCompressed || this.isEncrypted != that.isEncrypted || this.isDirectory != that.isDirectory || !Objects.equals(this.createdTime, that.createdTime) || !Objects.equals(this.modifiedTime, that.modifiedTime) || !Objects.equals(this.accessedTime, that.accessedTime) || this.isReadOnly != that.isReadOnly || this.level != that.level || this.isDeleted != that.isDeleted || this.size != that.size || this.compressedSize != that.compressedSize || this.offset != that.offset || this.crc != that.crc || !sameItems(this.items, that.items)) {
            return false;
        }
        return true;
    }

    public boolean isCompressed() {
        return this.isCompressed;
    }

    public boolean isEncrypted() {
        return this.isEncrypted;
    }

    public boolean isReadOnly() {
        return this.isReadOnly;
    }

    @Override
    public int hashCode() {
        // Hashing only the name is valid because equals already requires equal names; a null name
        // hashes to 0.
        String name = getName();
        if (name == null) {
            return 0;
        }
        return name.hashCode();
    }

    public String getName() {
        return this.name;
    }

    public long getOffset() {
        return this.offset;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public boolean isSymbolicLink() {
        return this.isSymbolicLink;
    }

    public void setAccessedTime(long time) {
        this.accessedTime = FileTimes.fromMillis(time);
    }

    public void setRegularFile(boolean regularFile) {
        this.isRegularFile = regularFile;
    }

    public void setItems(Iterable<? extends NavigationItem> items) {
        // The argument is copied element by element into a new LinkedList through a
        // LinkedListConsumer bound to it, so later changes to the caller's iterable do not reach
        // this entry. The unmodifiable wrapper stops getItems callers from altering the list.
        if (items != null) {
            LinkedList<NavigationItem> list = new LinkedList<>();
            Iterable$_EL.forEach(items, new LinkedListConsumer(list));
            this.items = Collections.unmodifiableList(list);
            return;
        }
        // A null argument clears the items, which sameItems treats as equal only to another null.
        this.items = null;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCreatedTime(long time) {
        this.createdTime = FileTimes.fromMillis(time);
    }

    public void setSymbolicLink(boolean symbolicLink) {
        this.isSymbolicLink = symbolicLink;
    }

    public void setDirectory(boolean directory) {
        this.isDirectory = directory;
    }

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public void setCompressed(boolean compressed) {
        this.isCompressed = compressed;
    }

    public void setEncrypted(boolean encrypted) {
        this.isEncrypted = encrypted;
    }

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    public void setReadOnly(boolean readOnly) {
        this.isReadOnly = readOnly;
    }

    public void setModifiedTime(long time) {
        this.modifiedTime = FileTimes.fromMillis(time);
    }

    public void setName(String name) {
        this.name = name;
    }
}
