package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** The spotlight model made from a local report. */
public class SpotlightModelTest {

    @Test
    public void localOptionsKeepTheirLabelAndKey() {
        SpotlightModel.Item item = SpotlightModel.Item.fromLocalList(
                List.of(new ReportInfo.ReportOption("heavy", "Heavy traffic", true))).get(0);
        assertEquals("Heavy traffic", item.getLabel());
        assertEquals("heavy", item.key);
    }
}
