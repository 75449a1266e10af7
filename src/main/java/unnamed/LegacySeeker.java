/*
 * Sets up the dn1 base with a position-to-time mapping, a TimestampSearcher and values read from
 * yl7. The minimum step passed is c, but never below 6. On each probe, the searcher scans forward
 * to two successive positions that ql7.h accepts and reads their timestamps from a shared scratch
 * object. It then tells dn1 whether the target lies between them, at or after the second, or
 * before the first.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;

@Deprecated
public final class LegacySeeker extends dn1 {
    public LegacySeeker(
            yl7 legacyConfigParameters,
            int searchLimit,
            long targetTimestamp,
            long min) {
        // Math.max(6, c) keeps the value given to dn1 at least 6 even when c is smaller; b skips
        // by the same amount between its two scans.
        super(
                position -> legacyConfigParameters.i(position),
                new TimestampSearcher(
                        Objects.requireNonNull(legacyConfigParameters), searchLimit),
                legacyConfigParameters.f(),
                0L,
                legacyConfigParameters.j,
                targetTimestamp,
                min,
                legacyConfigParameters.d(),
                Math.max(6, legacyConfigParameters.c));
    }

    public static final class TimestampSearcher implements dn1.f {

        public final yl7 legacyConfigParameters;
        /**
         * Reused on every call: findSyncWord returns scratch.a after ql7.h accepts a position, so
         * one searcher must not run two searches at once.
         */
        public final ql7.a scratch;
        public final int searchLimit;

        public TimestampSearcher(yl7 legacyConfigParameters1, int searchLimit) {
            this.legacyConfigParameters = legacyConfigParameters1;
            this.searchLimit = searchLimit;
            this.scratch = new ql7.a();
        }

        @Override
        public void a() {
            bn1.a(this);
        }

        @Override
        public dn1.e b(ey6 input, long targetTimestamp)
                throws IOException {
            // Saved so that the result for an earlier target can point back to where this probe
            // began.
            long inputPosition = input.getPosition();
            long firstTimestamp = findSyncWord(input);
            long firstEnd = input.f();
            // Moves past the first match by at least 6, so the second scan lands on a later
            // position instead of the same one.
            input.g(Math.max(6, legacyConfigParameters.c));
            long secondTimestamp = findSyncWord(input);
            long secondEnd = input.f();
            // Example: timestamps 100 and 200 with target 150 place the target in the first span,
            // so dn1 receives firstEnd directly.
            if (firstTimestamp <= targetTimestamp && secondTimestamp > targetTimestamp) {
                return dn1.e.e(firstEnd);
            }
            // If the target is at or after the second timestamp, the second timestamp and its end
            // position are reported, so the search continues later in the input.
            if (secondTimestamp <= targetTimestamp) {
                return dn1.e.f(secondTimestamp, secondEnd);
            }
            // Otherwise the first timestamp is already past the target, so it is reported together
            // with the probe's starting position.
            return dn1.e.d(firstTimestamp, inputPosition);
        }

        public final long findSyncWord(ey6 limit) throws IOException {
            // Advances one step at a time until ql7.h accepts or fewer than 6 units remain before
            // getLength().
            while (limit.f() < limit.getLength() - 6L
                    && !ql7.h(
                    limit, legacyConfigParameters, searchLimit, scratch)) {
                limit.g(1);
            }
            if (limit.f() < limit.getLength() - 6L) {
                return scratch.a;
            } else {
                // When no match is found before the end, it skips the remaining distance to the
                // end and reports yl7.j as the timestamp.
                limit.g((int) (limit.getLength() - limit.f()));
                return legacyConfigParameters.j;
            }
        }
    }
}
