/*
 * Static setters that inject the changelog view-model factory and the settings view-model factory
 * into the two fields of a ChangelogDialog.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class ChangelogDialogFieldSetters {

  public static void setUpdate(ChangelogDialog target, ChangelogViewModelFactory change) {
    target.changelogFactory = change;
  }

  public static void setTarget(ChangelogDialog target, ViewModelProvider.Factory settsFactory) {
    target.settingsFactory = settsFactory;
  }
}
