/*
 * Message class holding three route texts, a label, two icon references, a duration and a
 * distance, each with its own presence bit in zzd. Static setters store a value and raise its bit.
 * Clear methods drop the bit and restore the default instance's value, so a cleared field reads as
 * unset and as the default. Duration and distance have setters but no clear methods. A shared
 * DEFAULT_INSTANCE is registered with f8p when the class loads and is the source of new builders.
 */
package unnamed;

public final class RouteSettingsProto extends f8p implements uap {

  /**
   * Presence bits: 1 primary, 2 secondary, 4 tertiary, 8 duration, 16 icon URL, 32 icon key, 64
   * label, 128 distance.
   */
  private int zzd;

  private long zzh;

  private long zzl;
  private String zze = "";
  private String zzf = "";
  private String zzg = "";
  private String zzi = "";
  private String zzj = "";
  private String zzk = "";
  /**
   * Declared before the static block so that it is already set when f8p.y registers it, since
   * static initializers run in textual order.
   */
  private static final RouteSettingsProto DEFAULT_INSTANCE = new RouteSettingsProto();

  static {
    f8p.y(RouteSettingsProto.class, DEFAULT_INSTANCE);
  }

  public RouteSettingsProto() {
  }

  public final long getDurationSeconds() {
    return this.zzh;
  }

  public final long getDistanceMeters() {
    return this.zzl;
  }

  public static RouteSettingsBuilder newBuilder() {
    return (RouteSettingsBuilder) DEFAULT_INSTANCE.l();
  }

  public static RouteSettingsProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same shared object as getDefaultInstance.
   */
  public static RouteSettingsProto defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final String getTertiaryText() {
    return this.zzg;
  }

  public final String getSecondaryText() {
    return this.zzf;
  }

  public final String getPrimaryText() {
    return this.zze;
  }

  public final String getLabelText() {
    return this.zzk;
  }

  public final String getIconKey() {
    return this.zzj;
  }

  public final String getIconUrl() {
    return this.zzi;
  }

  @Override
  public final Object D(int method, Object argument, Object extra) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
      default:
        throw null;
      case 2:
        Object[] fieldInfo = {"", "", "", "", "", "", "", "", ""};
        return f8p.v(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
        return new RouteSettingsProto();

      case 4:
        return new RouteSettingsBuilder(null);

      case 5:
        return DEFAULT_INSTANCE;
    }
  }

  public final boolean hasTertiaryText() {
    return (this.zzd & 4) != 0;
  }

  public final boolean hasSecondaryText() {
    return (this.zzd & 2) != 0;
  }

  public final boolean hasPrimaryText() {
    return (this.zzd & 1) != 0;
  }

  public final boolean hasDurationSeconds() {
    return (this.zzd & 8) != 0;
  }

  public final boolean hasDistanceMeters() {
    return (this.zzd & 128) != 0;
  }

  public final boolean hasLabelText() {
    return (this.zzd & 64) != 0;
  }

  public final boolean hasIconKey() {
    return (this.zzd & 32) != 0;
  }

  public final boolean hasIconUrl() {
    return (this.zzd & 16) != 0;
  }

  public static void setTertiaryText(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 4;
    routeSettingsProto.zzg = value;
  }

  public static void clearTertiaryText(RouteSettingsProto routeSettingsProto) {
    // -5 is the bitwise inverse of 4, so only the tertiary bit is cleared; each clear method below
    // uses the inverse of its own bit in the same way.
    routeSettingsProto.zzd &= -5;
    routeSettingsProto.zzg = DEFAULT_INSTANCE.zzg;
  }

  public static void setSecondaryText(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 2;
    routeSettingsProto.zzf = value;
  }

  public static void clearSecondaryText(RouteSettingsProto routeSettingsProto) {
    routeSettingsProto.zzd &= -3;
    routeSettingsProto.zzf = DEFAULT_INSTANCE.zzf;
  }

  public static void setPrimaryText(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 1;
    routeSettingsProto.zze = value;
  }

  public static void clearPrimaryText(RouteSettingsProto routeSettingsProto) {
    routeSettingsProto.zzd &= -2;
    routeSettingsProto.zze = DEFAULT_INSTANCE.zze;
  }

  /**
   * Setting a value raises bit 8 even when the value is 0, so hasDurationSeconds can tell an
   * explicit zero from an unset field.
   */
  public static void setDurationSeconds(RouteSettingsProto routeSettingsProto, long value) {
    routeSettingsProto.zzd |= 8;
    routeSettingsProto.zzh = value;
  }

  public static void setDistanceMeters(RouteSettingsProto routeSettingsProto, long value) {
    routeSettingsProto.zzd |= 128;
    routeSettingsProto.zzl = value;
  }

  public static void setLabelText(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 64;
    routeSettingsProto.zzk = value;
  }

  public static void clearLabelText(RouteSettingsProto routeSettingsProto) {
    routeSettingsProto.zzd &= -65;
    routeSettingsProto.zzk = DEFAULT_INSTANCE.zzk;
  }

  public static void setIconKey(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 32;
    routeSettingsProto.zzj = value;
  }

  public static void clearIconKey(RouteSettingsProto routeSettingsProto) {
    routeSettingsProto.zzd &= -33;
    routeSettingsProto.zzj = DEFAULT_INSTANCE.zzj;
  }

  public static void setIconUrl(RouteSettingsProto routeSettingsProto, String value) {
    routeSettingsProto.zzd |= 16;
    routeSettingsProto.zzi = value;
  }

  public static void clearIconUrl(RouteSettingsProto routeSettingsProto) {
    routeSettingsProto.zzd &= -17;
    routeSettingsProto.zzi = DEFAULT_INSTANCE.zzi;
  }
}
