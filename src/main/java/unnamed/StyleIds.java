package unnamed;

public final class StyleIds {
    public static final int titleStyleId = 2131952873;
    public static final int bodyStyleId = 2131952875;
}
