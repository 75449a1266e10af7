package unnamed;

/**
 * Consecutive resource ids for one dialog's title, body and two buttons.
 */
public final class ResIds4 {
    public static final int dialogTitleRes = 2131886093;
    public static final int dialogBodyRes = 2131886094;
    public static final int dialogPositiveRes = 2131886095;
    public static final int dialogNegativeRes = 2131886096;
}
