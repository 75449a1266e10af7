/*
 * Loader that returns the result of DeviceInfoList.create() on each load call.
 */
package unnamed;

import java.util.List;

public final class DefaultDataProvider implements Loader {
    @Override
    public final Object load() {
        List items = DefaultLists.EMPTY_LIST;
        return DeviceInfoList.create();
    }
}
