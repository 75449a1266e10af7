/*
 * Callback that receives a result bundle under its request key.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback9 {
    void onResult(String requestKey, Bundle result);
}
