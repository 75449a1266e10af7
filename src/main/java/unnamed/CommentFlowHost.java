package unnamed;

/**
 * Host of the add-comment flow: opens the comment details screen or the photo picker on top of
 * the current screen.
 */
public interface CommentFlowHost {
    void onShowDetails();

    void onShowExtraFragment();
}
