package unnamed;

/**
 * These are compile-time int constants and are inlined into callers, so a changed value needs
 * those callers recompiled.
 */
public final class ResourceIds8 {
    public static final int firstResId = 2131101026;
    public static final int secondResId = 2131101064;
    public static final int thirdResId = 2131101692;
}
