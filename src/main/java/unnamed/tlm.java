/*
 * Lets the generic plm operations work on rlm field sets stored in the unknownFields field of u68
 * messages. g and p read and replace that field directly. f replaces the shared rlm.c() instance
 * with a new rlm.k() attached to the message before returning it, so callers never write into the
 * shared instance. j and r both call h on the field set, and r returns the same set.
 */
package unnamed;

import java.io.IOException;

public class tlm extends plm<rlm, rlm> {

    @Override
    public boolean q(swg type) {
        return false;
    }

    @Override
    public rlm f(Object message) {
        rlm fields = g(message);
        // Replace the shared default instance with a new instance owned by this message.
        if (fields == rlm.c()) {
            fields = rlm.k();
            p(message, fields);
        }
        return fields;
    }

    @Override
    public rlm g(Object message) {
        return ((u68) message).unknownFields;
    }

    @Override
    public int h(rlm fields) {
        return fields.d();
    }

    @Override
    public int i(rlm fields) {
        return fields.e();

    }

    @Override
    public void j(Object message) {
        g(message).h();
    }

    /**
     * If toMerge equals rlm.c(), message is returned unchanged. If message equals rlm.c(), a new
     * set is built by rlm.j from both. Otherwise message.i(toMerge) gives the result.
     */
    @Override
    public rlm k(rlm message, rlm toMerge) {
        if (rlm.c().equals(toMerge)) {
            return message;
        } else if (rlm.c().equals(message)) {
            return rlm.j(message, toMerge);
        }
        return message.i(toMerge);
    }

    /**
     * Methods a through e each store one value under the key rgn.c builds from the field number
     * and a fixed type code: 5, 1, 3, 2 and 0 in that order.
     */
    @Override
    public void a(rlm fields, int fieldNumber, int value) {
        fields.n(rgn.c(fieldNumber, 5), value);
    }

    @Override
    public void b(rlm fields, int fieldNumber, long value) {
        fields.n(rgn.c(fieldNumber, 1), value);
    }

    @Override
    public void c(rlm fields, int fieldNumber, rlm value) {
        fields.n(rgn.c(fieldNumber, 3), value);
    }

    @Override
    public void d(rlm fields, int fieldNumber, x32 value) {
        fields.n(rgn.c(fieldNumber, 2), value);
    }

    @Override
    public void e(rlm fields, int fieldNumber, long value) {
        fields.n(rgn.c(fieldNumber, 0), value);
    }

    @Override
    public rlm n() {
        return rlm.k();
    }

    @Override
    public void o(Object message, rlm fields) {
        p(message, fields);
    }

    @Override
    public void p(Object message, rlm fields) {
        ((u68) message).unknownFields = fields;
    }

    @Override
    public rlm r(rlm fields) {
        fields.h();
        return fields;
    }

    @Override
    public void s(rlm fields, bon writer) throws IOException {
        fields.p(writer);

    }

    @Override
    public void t(rlm fields, bon writer) throws IOException {
        fields.r(writer);
    }
}
