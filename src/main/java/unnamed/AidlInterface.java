/*
 * Extends IInterface without declaring any members of its own.
 */
package unnamed;

import android.os.IInterface;

public interface AidlInterface extends IInterface {}
