/*
 * Parses a "latitude,longitude" string into a Coordinate4326. Blank input, a wrong part count and
 * unparsable numbers each raise a separate CoordinateParseException.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;
import kotlin.text.StringsKt;

public final class LatLngParser implements CoordinateParser {
  @Override
  public Coordinate4326 parse(@Nullable String input) throws CoordinateParseException {
    if (input == null || StringsKt.isBlank(input)) {
      throw new CoordinateParseException.EmptyInput("Input string cannot be null or blank.");
    }
    // Limit 0 keeps every piece, so "1,2,3" gives three parts and is rejected, while "1," gives
    // two parts and its empty second part fails as an invalid number.
    final List parts = StringsKt.split(input, new String[] {","}, false, 0);
    if (parts.size() != 2) {
      throw new CoordinateParseException.InvalidFormat("Input string must be in the format 'latitude,longitude' but was " + input);
    }
    try {
      double latitude = Double.parseDouble(StringsKt.trim((String) parts.get(0)).toString());
      double longitude = Double.parseDouble(StringsKt.trim((String) parts.get(1)).toString());
      return new Coordinate4326(latitude, longitude);
    } catch (NumberFormatException e) {
      throw new CoordinateParseException.InvalidNumber(e.getMessage());
    } catch (Exception e) {
      throw new UnknownError(e.getMessage());
    }
  }
}
