/*
 * Reads and writes values on an Android Parcel as a run of fields, each headed by a size int and a
 * key int. When writing, startField records where a field begins and writes a placeholder size and
 * the key; the next startField or endMark then patches the size. When reading, skipToField hops
 * from header to header by those sizes until it finds the wanted key. createNested returns a child
 * on the same parcel that shares the caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelDataWriter extends ParcelAdapterBase {
    public final Parcel parcel;
    public int currentPosition;
    public final int dataStart;
    public final int dataEnd;
    /**
     * Key of the header most recently read by skipToField; -1 before any header has been read.
     */
    public int lastKey = -1;
    public final SparseIntArray positionOffsets = new SparseIntArray();
    /**
     * Key of the field still open for writing; -1 means none is open, so endMark has nothing to
     * patch.
     */
    public int markerIndex = -1;
    public final String indent;

    public ParcelDataWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IndexedMap<String, Method>(), new IndexedMap<String, Method>(), new IndexedMap<String, Class>());
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else {
            // A null array is stored as length -1, which readByteArray turns back into null.
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int n) {
        this.parcel.writeInt(n);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String s) {
        this.parcel.writeString(s);
    }

    @Override
    public void endMark() {
        if (this.markerIndex >= 0) {
            int start = this.positionOffsets.get(this.markerIndex);
            int end = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            // The stored size counts the header too: a field started at 100 with an 8-byte payload
            // ends at 116 and records 16, so a reader adding the size to the start lands on the
            // next header.
            this.parcel.writeInt(end - start);
            this.parcel.setDataPosition(end);
        }
    }

    @Override
    public ParcelAdapterBase createNested() {
        // The child's end is this adapter's end until skipToField has moved past the start, and
        // after that it is the current field position.
        return new ParcelDataWriter(this.parcel, this.parcel.dataPosition(), this.currentPosition == this.dataStart ? this.dataEnd : this.currentPosition, this.indent + "  ", this.readCache, this.writeCache, this.classCache);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean skipToField(int n) {
        int key;
        while (true) {
            int position = this.currentPosition;
            int end = this.dataEnd;
            key = this.lastKey;
            if (position >= end) {
                break;
            }
            if (key == n) {
                return true;
            }
            // field keys are ordered by their decimal string form
            if (String.valueOf(key).compareTo(String.valueOf(n)) > 0) {
                return false;
            }
            // Each pass reads the header at currentPosition and moves currentPosition past the
            // whole field, leaving the parcel just after that header. A match therefore returns
            // with its payload next to read, and both fields persist between calls.
            this.parcel.setDataPosition(this.currentPosition);
            int size = this.parcel.readInt();
            this.lastKey = this.parcel.readInt();
            this.currentPosition += size;
        }
        return key == n;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return (T) this.parcel.readParcelable(this.getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void startField(int n) {
        // Opening a field first closes the previous one, so fields can be written back to back.
        this.endMark();
        markerIndex = n;
        this.positionOffsets.put(n, parcel.dataPosition());
        this.writeInt(0);
        this.writeInt(n);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    public ParcelDataWriter(Parcel parcel, int start, int end, String indent, IndexedMap<String, Method> readCache, IndexedMap<String, Method> writeCache, IndexedMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.dataStart = start;
        this.dataEnd = end;
        this.currentPosition = start;
        this.indent = indent;
    }
}
