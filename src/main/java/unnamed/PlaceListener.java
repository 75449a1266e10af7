/*
 * Callback receiving a selected place's title, subtitle, tag, icon, id, coordinate and zoom.
 */
package unnamed;

public interface PlaceListener {
    void onPlaceSelected(String title, String subtitle, String tag, String icon, String id, Coordinate4326 location, float zoom);
}
