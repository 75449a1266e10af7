/*
 * Converts navigation skin data in two stages. mapResponse copies network response objects into
 * DTOs field by field. mapPlace turns each DTO into a SkinConfig and drops entries that lack a
 * title or a usable shape. distinctById runs mapPlace over a list and keeps the first config for
 * each id. Nested styles and labels follow the same split: mapStyleResponse, mapBounds and
 * mapSource only copy, while mapStyle, mapPalette and mapLabel trim strings, turn blanks into null
 * and parse colours with parseHexColor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DtoMapper {

    public static final List<SkinConfig> distinctById(List<PlaceDto> places) {
        // A null list is treated as empty, so the result is an empty list rather than null.
        Iterable source = (Iterable) (places == null ? CollectionsKt.emptyList() : places);
        ArrayList<SkinConfig> mapped = new ArrayList<>();
        for (PlaceDto place : (Iterable<PlaceDto>) source) {
            SkinConfig config = mapPlace(place);
            // Places that mapPlace rejects come back as null and are skipped.
            if (config != null) {
                mapped.add(config);
            }
        }

        HashSet<Object> seenIds = new HashSet<>();
        ArrayList<SkinConfig> distinct = new ArrayList<>();
        Iterator<SkinConfig> iterator = mapped.iterator();
        while (iterator.hasNext()) {
            SkinConfig config = iterator.next();
            // HashSet.add returns false for an id already seen, so only the first config per id
            // survives, in input order; for example ids a, b, a give [a, b]. Ids are non-null
            // because mapPlace falls back to the title.
            if (seenIds.add(config.getId())) {
                distinct.add(config);
            }
        }
        return distinct;
    }

    public static final SkinConfig mapPlace(PlaceDto place) {
        String name = place.getTitle();
        SkinConfig config = null;
        // A place with no title is dropped, because the title is both the display name and the
        // fallback id.
        if (name == null) {
            return null;
        }
        ShapeDto shapeData = place.getPack();
        if (shapeData != null) {
            // A pack whose data is null is treated the same as a missing pack, and the place is
            // dropped.
            if (shapeData.getData() == null) {
                shapeData = null;
            }
            if (shapeData != null) {
                Shape shape = ShapeConverters.toShape(shapeData);
                // A pack that ShapeConverters cannot turn into a Shape also drops the place.
                if (shape != null) {
                    String rawId = place.getId();
                    // A missing id falls back to the title; for example id null and title "Car"
                    // give id "Car", so such places with the same title collapse into one in
                    // distinctById.
                    String id = rawId == null ? name : rawId;
                    String imageUrl = place.getImageUrl();
                    String rawSpeaker = place.getSpeaker();
                    // A null, empty or whitespace-only speaker becomes null; a non-blank one is
                    // kept untrimmed.
                    String speaker = rawSpeaker == null || StringsKt.isBlank(rawSpeaker) ? null : rawSpeaker;
                    StyleDto streetNameBalloonDto = place.getStreetNameBalloon();
                    StreetNameBalloonConfig streetNameBalloon = streetNameBalloonDto != null ? mapStyle(streetNameBalloonDto) : null;
                    LabelDto arrivalOverlayDto = place.getArrivalOverlay();
                    ArrivalOverlayConfig arrivalOverlay = arrivalOverlayDto != null ? mapLabel(arrivalOverlayDto) : null;
                    config = new SkinConfig(id, name, imageUrl, shape, speaker, streetNameBalloon, arrivalOverlay);
                }
            }
        }
        return config;
    }


    /**
     * Copies the response into a PlaceDto without any validation; null fields pass through, and
     * absent nested parts become null DTOs.
     */
    public static final PlaceDto mapResponse(PlaceResponse response) {
        String id = response.getId();
        String title = response.getTitle();
        String imageUrl = response.getImageUrl();
        ShapeResponse shapeResponse = response.getPack();
        ShapeDto pack = shapeResponse != null ? ShapeConverters.toShapeDto(shapeResponse) : null;
        String speaker = response.getSpeaker();
        StyleResponse streetNameBalloonResponse = response.getStreetNameBalloon();
        StyleDto streetNameBalloon;
        if (streetNameBalloonResponse != null) {
            streetNameBalloon = mapStyleResponse(streetNameBalloonResponse);
        } else {
            streetNameBalloon = null;
        }
        LabelResponse arrivalOverlayResponse = response.getArrivalOverlay();
        LabelDto arrivalOverlay;
        if (arrivalOverlayResponse != null) {
            arrivalOverlay = mapSource(arrivalOverlayResponse);
        } else {
            arrivalOverlay = null;
        }
        return new PlaceDto(id, title, imageUrl, pack, speaker, streetNameBalloon, arrivalOverlay);
    }

    public static final StreetNameBalloonConfig mapStyle(StyleDto style) {
        PaletteDto lightPaletteDto = style.getLightPalette();
        Integer alpha = null;
        // A palette with any colour that fails to parse maps to null as a whole (see mapPalette).
        BalloonColorsConfig lightPalette = lightPaletteDto != null ? mapPalette(lightPaletteDto) : null;
        PaletteDto darkPaletteDto = style.getDarkPalette();
        BalloonColorsConfig darkPalette = darkPaletteDto != null ? mapPalette(darkPaletteDto) : null;
        PaletteDto nightPaletteDto = style.getNightPalette();
        BalloonColorsConfig nightPalette = nightPaletteDto != null ? mapPalette(nightPaletteDto) : null;
        Integer rawStrokeWidth = style.getStrokeWidth();
        // Only positive stroke widths are kept; zero or a negative value becomes null.
        Integer strokeWidth = rawStrokeWidth != null && rawStrokeWidth.intValue() > 0 ? rawStrokeWidth : null;
        String rawName = style.getName();
        String name;
        // Keeps the trimmed name, or null when the name is missing or empty after trimming.
        if (rawName == null || (name = StringsKt.trim(rawName).toString()) == null || name.length() <= 0) {
            name = null;
        }
        Integer rawAlpha = style.getAlpha();
        if (rawAlpha != null) {
            // A non-positive alpha is dropped in the same way as the stroke width.
            if (rawAlpha.intValue() <= 0) {
                rawAlpha = null;
            }
            if (rawAlpha != null) {
                alpha = MathUtil.shiftLeft(rawAlpha, 4);
            }
        }
        return new StreetNameBalloonConfig(lightPalette, darkPalette, nightPalette, strokeWidth, name, alpha);
    }

    /**
     * Converts only the three palettes; stroke width, name and alpha pass through raw and are
     * checked later in mapStyle.
     */
    public static final StyleDto mapStyleResponse(StyleResponse style) {
        PaletteResponse lightPaletteResponse = style.getLightPalette();
        PaletteDto lightPalette = lightPaletteResponse != null ? mapBounds(lightPaletteResponse) : null;
        PaletteResponse darkPaletteResponse = style.getDarkPalette();
        PaletteDto darkPalette = darkPaletteResponse != null ? mapBounds(darkPaletteResponse) : null;
        PaletteResponse nightPaletteResponse = style.getNightPalette();
        PaletteDto nightPalette = nightPaletteResponse != null ? mapBounds(nightPaletteResponse) : null;
        return new StyleDto(lightPalette, darkPalette, nightPalette, style.getStrokeWidth(), style.getName(), style.getAlpha());
    }

    public static final LabelDto mapSource(LabelResponse label) {
        // A plain copy of the four label fields; the colour stays a string until mapLabel parses
        // it.
        return new LabelDto(label.getText(), label.getSubtitle(), label.getDescription(), label.getColor());
    }

    public static final PaletteDto mapBounds(PaletteResponse palette) {
        // A plain copy of the three colour strings; parsing happens in mapPalette.
        return new PaletteDto(palette.getBackground(), palette.getStroke(), palette.getText());
    }

    public static final BalloonColorsConfig mapPalette(PaletteDto palette) {
        // All three colours must parse or the palette is null; for example background "#FF0000",
        // stroke "zz" and text "#000000" give null because the stroke fails.
        Integer rawBackground = parseHexColor(palette.getBackground());
        if (rawBackground != null) {
            int background = rawBackground;
            Integer rawStroke = parseHexColor(palette.getStroke());
            if (rawStroke != null) {
                int stroke = rawStroke;
                Integer rawText = parseHexColor(palette.getText());
                if (rawText != null) {
                    int text = rawText;
                    // The constructor takes background, text, stroke, which differs from the DTO
                    // order of background, stroke, text.
                    return new BalloonColorsConfig(background, text, stroke);
                }
            }
        }
        return null;
    }


    public static final ArrivalOverlayConfig mapLabel(LabelDto label) {
        // A label needs text that is non-empty after trimming, otherwise it maps to null. The
        // subtitle and description are trimmed and become null when empty.
        String rawText = label.getText();
        String description = null;
        if (rawText != null) {
            String text = StringsKt.trim(rawText).toString();
            if (text != null) {
                if (text.length() <= 0) {
                    text = null;
                }
                if (text != null) {
                    String rawSubtitle = label.getSubtitle();
                    String subtitle;
                    if (rawSubtitle == null || (subtitle = StringsKt.trim(rawSubtitle).toString()) == null || subtitle.length() <= 0) {
                        subtitle = null;
                    }
                    String rawDescription = label.getDescription();
                    if (rawDescription != null) {
                        String trimmedDescription = StringsKt.trim(rawDescription).toString();
                        if (trimmedDescription != null && trimmedDescription.length() > 0) {
                            description = trimmedDescription;
                        }
                    }
                    // Unlike mapPalette, a missing or unparsable colour only leaves color null and
                    // does not reject the label.
                    Integer color = parseHexColor(label.getColor());
                    return new ArrivalOverlayConfig(text, subtitle, description, color);
                }
            }
        }
        return null;
    }


    /**
     * Trims the value, removes an optional leading '#', then accepts exactly 6 or 8 hex digits;
     * any other input returns null.
     */
    public static final Integer parseHexColor(String value) {
        if (value != null) {
            String trimmed = StringsKt.trim(value).toString();
            if (trimmed != null) {
                String hex = StringsKt.removePrefix(trimmed, "#");
                if (hex != null) {
                    // Parsing happens before the length check, so a valid number of the wrong
                    // length is still rejected below.
                    Long parsed = NumberParser.parseLongOrNull(hex, 16);
                    if (parsed != null) {
                        long longValue = parsed;
                        int length = hex.length();
                        // Six digits count as RGB; for example "#FF8800" gives 0xFF8800 |
                        // 0xFF000000 = 0xFFFF8800. Eight digits count as ARGB and are cast as they
                        // are, so "80FF8800" gives the int 0x80FF8800, which is negative because
                        // the top bit is set.
                        if (length != 6) {
                            if (length != 8) {
                                return null;
                            }
                            return (int) longValue;
                        }
                        // RGB without alpha: make it fully opaque
                        return (int) (longValue | 0xff000000L);
                    }
                }
            }
        }
        return null;
    }
}
