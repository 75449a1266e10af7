package unnamed;

import java.util.Map;

public interface VersionedApi {
    @fqe("v4.2/eta")
    @aw7
    pvd<vfh<yfh>> fetchPrimary(@y57 Map<String, String> map);

    @fqe("v4.2/eta")
    @aw7
    pvd<vfh<yfh>> fetchSecondary(@y57 Map<String, String> map);
}
