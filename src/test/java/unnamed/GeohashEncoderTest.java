package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The packed geohash that tile prediction keys its destinations by. */
public class GeohashEncoderTest {

    @Test
    public void interleavesLongitudeThenLatitudeBits() {
        // Longitude 0 and latitude 0 each land in the upper half once, then the lower halves.
        assertEquals(0x7E00000000000000L, GeohashEncoder.encode(0, 0));
        // The far south-west corner sets no bisection bit at all.
        assertEquals(0x7800000000000000L, GeohashEncoder.encode(-180, -90));
    }
}
