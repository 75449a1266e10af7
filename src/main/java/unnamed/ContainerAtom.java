/*
 * Parses a tree of typed chunks from a byte buffer. parseContainer walks sibling chunks, each with
 * an 8-byte little-endian type and size header. It recurses into LIST chunks and passes other
 * types to parseChild, which builds a known chunk or returns null so the chunk is skipped. The
 * buffer limit is narrowed to each child and restored afterwards, so a child parser cannot read
 * past its own chunk. findChild later picks a parsed child by class.
 */
package unnamed;

import java.util.Iterator;

public final class ContainerAtom implements Chunk {

    public final int type;
    public final ImmutableList<Chunk> children;

    public ContainerAtom(int type, ImmutableList<Chunk> children) {
        this.type = type;
        this.children = children;
    }
    @Override
    public int getType() {
        return type;
    }
    /**
     * Matches on the exact runtime class, so a subclass of childClass does not match. Returns the
     * first match, or null when there is none.
     */
    public <T extends Chunk> T findChild(Class<T> childClass) {
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            Chunk child = (Chunk) iterator.next();
            if (child.getClass() == childClass) {
                @SuppressWarnings("unchecked")
                T childSameType = (T) child;
                return childSameType;
            }
        }
        return null;
    }

    // Chunk types are four-character codes read as little-endian ints
    public static Chunk parseChild(final int atomType, int trackId,
                                    final ByteBufferWrapper atomData) {
        switch (atomType) {
            case 1718776947: // "strf"
                return FormatChunk.parse(trackId, atomData);
            case 1751742049: // "avih"
                return ChunkHeader.parse(atomData);
            case 1752331379: // "strh"
                return StreamHeader.parse(atomData);
            case 1852994675: // "strn"
                return NameChunk.parse(atomData);
            default:
                return null;
        }
    }

    public static ContainerAtom parseContainer(int type, final ByteBufferWrapper atomData) {
        final ImmutableList.Builder<Chunk> childAtomList = new ImmutableList.Builder<>();
        // Track id passed to child parsers. It stays -2 until a stream header is parsed, and then
        // takes that header's track id for the siblings after it.
        int trackId = -2;
        // Saved so the outer limit can be restored after each child narrows it.
        int initialFieldOffset = atomData.limit();
        // The loop stops once 8 or fewer bytes remain, so a trailing header with no payload is
        // never read.
        while (atomData.bytesLeft() > 8) {
            int childAtomType = atomData.readLittleEndianInt();
            int childAtomSize = atomData.readLittleEndianInt();
            // A negative size, a size past the remaining bytes, or a LIST chunk too short for its
            // 4-byte list type ends parsing and keeps the children found so far.
            if (childAtomSize < 0 || childAtomSize > atomData.bytesLeft()
                    || (childAtomType == 1414744396 && childAtomSize < 4)) {
                break;
            }
            int nextAtomOffset = atomData.getPosition() + childAtomSize;
            // Limits reads to this child's bytes so nested parsing cannot run into the next
            // sibling.
            atomData.setLimit(nextAtomOffset);
            // "LIST" chunks nest further chunks
            Chunk atom = childAtomType == 1414744396
                    ? parseContainer(atomData.readLittleEndianInt(), atomData)
                    : parseChild(childAtomType, trackId, atomData);
            if (atom != null) {
                if (atom.getType() == 1752331379) {
                    trackId = ((StreamHeader) atom).getTrackId();
                }
                childAtomList.add(atom);
            }
            // Moves to the next sibling however many bytes the child parser consumed.
            atomData.setPosition(nextAtomOffset);
            atomData.setLimit(initialFieldOffset);
        }
        return new ContainerAtom(type, childAtomList.build());
    }
}
