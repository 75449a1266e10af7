/*
 * Returns the app's no-backup files directory from the Context; INSTANCE holds no state.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class NoBackupDirProvider {
   public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

   public static final File get(Context context) {
      return context.getNoBackupFilesDir();
   }
}
