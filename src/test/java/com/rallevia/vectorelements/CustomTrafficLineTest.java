package com.rallevia.vectorelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.Variant;
import com.rallevia.graphics.Color;
import com.rallevia.styles.CustomTrafficLineJoinType;
import com.rallevia.styles.CustomTrafficLineStyle;
import com.rallevia.styles.CustomTrafficLineStyleBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A line made through CustomTrafficLine keeps what was set on it, with the map SDK's native side
 * standing in through the shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTrafficLineTest {
  @Test
  public void keepsAndReturnsWhatWasSet() {
    CustomTrafficLineStyleBuilder builder = new CustomTrafficLineStyleBuilder();
    builder.setWidth(8);
    builder.setHeavyTrafficColor(new Color(0xFFFF0000));
    builder.setLineJoinType(CustomTrafficLineJoinType.LINE_JOIN_TYPE_ROUND);
    CustomTrafficLineStyle style = builder.buildStyle();
    MapPosVector poses = new MapPosVector();
    poses.add(new MapPos(0, 0));
    poses.add(new MapPos(100, 50));
    CustomTrafficLine line = new CustomTrafficLine(poses, style);

    IntVector traffics = new IntVector();
    traffics.add(2);
    traffics.add(0);
    line.setTraffics(traffics);
    line.setProgress(0.25f);
    line.setVisible(false);
    line.setMetaDataElement("id", new Variant("route_1"));
    poses.add(new MapPos(200, 0));
    line.setPoses(poses);

    assertEquals(3, line.getPoses().size());
    assertEquals(100, line.getGeometry().getPoses().get(1).getX(), 0);
    assertEquals(2, line.getTraffics().get(0));
    assertEquals(0.25f, line.getProgress(), 0);
    assertFalse(line.isVisible());
    assertEquals("route_1", line.getMetaDataElement("id").getString());
    assertEquals(8, line.getStyle().getWidth(), 0);
    assertEquals(0xFFFF0000, line.getStyle().getHeavyTrafficColor().getARGB());
    assertEquals(CustomTrafficLineJoinType.LINE_JOIN_TYPE_ROUND, line.getStyle().getLineJoinType());
  }
}
