/*
 * Marker interface for an Android binder interface, declaring no methods.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {

}
