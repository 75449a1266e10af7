/*
 * Static helpers that write the given use case and holder straight into a RadarView's public
 * fields.
 */
package unnamed;

public final class FieldSetters2 {

  public static void setModel(RadarView instance, CreateRadarItemUseCase model) {
    instance.createRadarItemUseCase = model;
  }

  public static void setHolder(RadarView instance, MediaController holder) {
    instance.radarViewModel = holder;
  }
}
