/*
 * Element type whose build() assembles a SequenceNode from its optional identifier, tag and value,
 * always followed by a CountedBlock carrying flags and extra. asFirst and asSecond both return
 * this object. The second constructor passes an existing SequenceNode to the base class.
 */
package unnamed;

public class ElementDescriptor extends AbstractElement {
    public ElementDescriptor(Identifier identifier, Tag tag, DerObject value, int flags, DerObject composite) {
        super(identifier, tag, value, flags, composite);
    }

    @Override
    public DerObject asFirst() {
        return this;
    }

    @Override
    public DerObject asSecond() {
        return this;
    }

    @Override
    public Node build() {
        // Capacity 4 matches the at most four entries added below.
        GrowableArray growableArray = new GrowableArray(4);
        Identifier identifier = this.identifier;
        if (identifier != null) {
            growableArray.add(identifier);
        }
        Tag tag = this.tag;
        if (tag != null) {
            growableArray.add(tag);
        }
        DerObject obValue = this.value;
        if (obValue != null) {
            // The value is added in its asFirst form; for an ElementDescriptor value that is the
            // value itself.
            growableArray.add(obValue.asFirst());
        }
        int flags = this.flags;
        // The block goes last whatever the other fields hold; its first argument is true only when
        // flags is 0, e.g. flags 0 gives (true, 0, extra).
        growableArray.add(new CountedBlock(flags == 0, flags, this.extra));
        return new SequenceNode(growableArray);
    }

    public ElementDescriptor(SequenceNode derSequence) {
        super(derSequence);
    }
}
