/*
 * Empty Interaction type. Instances carry no data and compare by identity.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;

public final class FocusEnter implements Interaction {
    public FocusEnter() {
    }
}
