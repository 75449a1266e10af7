package unnamed;

import libcore.io.Memory;

public final class MemoryUtil {
    public static final int ZERO;
    static {
        // Because ZERO is assigned here rather than inline, reading it triggers this static block.
        ZERO = 0;
        // References libcore.io.Memory when this class is initialized.
        Class cls = Memory.class;
    }
}
