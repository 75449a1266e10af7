package unnamed;

import org.zenvevex.gamification.addPhoto.models.entities.response.CommentStatusResponseModel;

/**
 * Whether and how the add-photo flow asks for a comment on the place: the mode (DONT_SHOW,
 * IN_FLOW_WITH_RATE or IN_FLOW_WITHOUT_RATE) and the hint shown in the comment field.
 */
public class PromptState {
    private final String mode;
    private final String hint;

    public PromptState(String mode) {
        this(mode, null);
    }

    public PromptState(String mode, String hint) {
        this.mode = mode;
        this.hint = hint;
    }

    /**
     * The server's comment position becomes the mode; a missing one asks for nothing.
     */
    public static PromptState from(CommentStatusResponseModel status) {
        String mode = status.getPosition() == null ? "DONT_SHOW" : status.getPosition();
        return new PromptState(mode, status.getHint());
    }

    public String getMode() {
        return mode;
    }

    public String getHint() {
        return hint;
    }
}
