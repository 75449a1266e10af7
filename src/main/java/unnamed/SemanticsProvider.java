package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

/**
 * Provides access to a {@link SemanticsConfiguration}.
 */
public interface SemanticsProvider extends erc.b {
    /**
     * Gives callers the SemanticsConfiguration held by the implementing object.
     */
    SemanticsConfiguration getSemantics();
}
