/*
 * Converts a SheetState to and from fragment arguments: createArgs stores the state as a string
 * along with an optional button text, and the getters read them back from a SavedStateHandle.
 * Success is stored as "still_trying" and Error as "searching", and reading maps "still_trying"
 * back to Success.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.internal.Intrinsics;

public final class SearchStateBundler {

  public static final SearchStateBundler INSTANCE = new SearchStateBundler();

  public final SheetState getInitialState(SavedStateHandle handle) {
    String stateAsString = (String) handle.get("arg_initial_state");
    // Any other value, including a missing argument, restores Error.
    return Intrinsics.areEqual(stateAsString, "still_trying")
      ? SheetState.Success.INSTANCE : SheetState.Error.INSTANCE;
  }

  public final String getActionButtonText(SavedStateHandle handle) {
    return (String) handle.get("arg_action_button_text");
  }

  public final Bundle createArgs(SheetState state, String actionButtonText) {
    Bundle arguments = new Bundle();
    arguments.putString("arg_initial_state", INSTANCE.stateToString(state));
    // A null button text leaves the key absent, so getActionButtonText later returns null.
    if (actionButtonText != null) {
      arguments.putString("arg_action_button_text", actionButtonText);
    }
    return arguments;
  }

  public final String stateToString(SheetState state) {
    if (state instanceof SheetState.Success) {
      return "still_trying";
    } else if (state instanceof SheetState.Error) {
      return "searching";
    }
    // A state that is neither Success nor Error reaches Stubs.fail(); null comes back only if that
    // call returns.
    Stubs.fail();
    return null;
  }
}
