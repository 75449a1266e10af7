package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A tile held with the time it stops being fresh. */
public class TileDataTest {

    @Test
    public void tileIsExpiredOnlyFromItsExpiryTime() {
        TileData tile = new TileData(new byte[] {1}, false, 1000L, null);
        assertFalse(tile.isExpired(999L));
        assertTrue(tile.isExpired(1000L));
    }
}
