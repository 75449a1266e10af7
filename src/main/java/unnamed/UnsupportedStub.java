/*
 * FieldDescriptor whose methods all execute throw null, which raises NullPointerException, so
 * asking for the number, field type, wire type, ordering or message or group kind fails.
 */
package unnamed;

public final class UnsupportedStub implements FieldDescriptor {
    @Override
    public final int getNumber() {
        throw null;
    }

    @Override
    public final FieldType getFieldType() {
        throw null;
    }

    @Override
    public final int compareTo(Object o) {
        throw null;
    }

    @Override
    public final WireType getWireType() {
        throw null;
    }

    @Override
    public final boolean isMessage() {
        throw null;
    }

    @Override
    public final boolean isGroup() {
        throw null;
    }
}
