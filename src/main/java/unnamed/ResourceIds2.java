package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Defines resource identifiers.
 */
public final class ResourceIds2 {
  /**
   * The first resource identifier.
   */
  public static final int firstResourceId = R.layout.first_resource_id;
  /**
   * The second resource identifier.
   */
  public static final int secondResourceId = R.layout.second_resource_id;
  public static final int radar_view = R.layout.radar_view;
}
