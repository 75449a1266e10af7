package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download list adapter puts one header placeholder before the submitted items. */
@RunWith(RobolectricTestRunner.class)
public class DownloadItemAdapterTest {

    @Test
    public void sameListSubmittedTwiceKeepsOneHeaderPlaceholder() {
        DownloadItemAdapter adapter = new DownloadItemAdapter(null, null, null, null, null, null);
        List<DownloadItem> items = new ArrayList<>();
        items.add(new DownloadItem("Tehran", 1L, "https://maps.test/1", 11L, true, LegacyDownloadState.COMPLETE, "10 MB"));
        items.add(new DownloadItem("Shiraz", 2L, "https://maps.test/2", 12L, true, LegacyDownloadState.QUEUED, "8 MB"));

        adapter.setItems(items);
        adapter.setItems(items);

        assertEquals(3, adapter.getItems().size());
        assertEquals(2, items.size());
    }
}
