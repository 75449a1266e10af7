/*
 * Exposes whether emoji support has finished loading as a boolean value source, created lazily
 * once the emoji library is configured.
 */
package unnamed;

public final class EmojiReadiness implements ReadinessSource {
    public znk<Boolean> readiness;

    public EmojiReadiness() {
        // If the library is not set up yet, readiness stays null and getReadiness retries on each
        // call, returning the shared fallback meanwhile.
        readiness = androidx.emoji2.text.c.k() ?
                createReadiness() : null;
    }

    @Override
    public znk<Boolean> getReadiness() {
        if (readiness != null) {
            return readiness;
        }
        if (androidx.emoji2.text.c.k()) {
            readiness = createReadiness();
            return readiness;
        }
        return SharedInstanceHolder.getInstance();
    }

    public final znk<Boolean> createReadiness() {
        androidx.emoji2.text.c compat = androidx.emoji2.text.c.c();
        // Load state 1 yields a constant true at once, without registering a callback.
        if (compat.g() == 1) {
            return new BooleanConstant(true);
        }
        final kzc<Boolean> readinessFlow = c5k.i(false, null, 2, null);
        compat.v(new androidx.emoji2.text.c.f() {
            @Override
            public void a(Throwable throwable) {
                // After a failure, later calls get the shared fallback, while a flow already
                // handed out keeps its value of false.
                readiness = SharedInstanceHolder.getInstance();
            }

            @Override
            public void b() {
                // Success sets the pending flow to true and caches a constant so later calls skip
                // the flow.
                readinessFlow.setValue(true);
                readiness = new BooleanConstant(true);
            }
        });
        return readinessFlow;
    }
}
