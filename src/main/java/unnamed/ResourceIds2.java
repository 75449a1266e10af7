package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Defines resource identifiers.
 */
public final class ResourceIds2 {
  /**
   * The first resource identifier.
   */
  public static final int firstResourceId = 2131558927;
  /**
   * The second resource identifier.
   */
  public static final int secondResourceId = 2131558928;
  public static final int radar_view = R.layout.radar_view;
}
