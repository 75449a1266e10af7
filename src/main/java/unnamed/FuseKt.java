/*
 * Fills Kotlin default arguments before calling fuse. Mask bit 1 selects the default dispatcher,
 * bit 2 sets capacity to -3 and bit 4 sets the SUSPEND overflow policy. A non-null obj marks a
 * super call, which is rejected and yields null.
 */
package unnamed;

public final class FuseKt {

	public static FlowSource fuse$default(Fusable fusable, RunContext context, int capacity, OverflowPolicy onBufferOverflow, int mask, Object obj) {
		if (obj != null) {
			UnsupportedCalls.reject("Super calls with default arguments not supported in this target, function: fuse");
			return null;
		} else {
			if ((mask & 1) != 0) {
				context = DefaultDispatcher.INSTANCE;
			}

			if ((mask & 2) != 0) {
				capacity = -3;
			}

			if ((mask & 4) != 0) {
				onBufferOverflow = OverflowPolicy.SUSPEND;
			}

			return fusable.fuse(context, capacity, onBufferOverflow);
		}
	}
}
