/*
 * Converts ad-pin data both ways: toDto wraps AdPinConverter.convert output, toModel wraps
 * convertBack output.
 */
package unnamed;

public final class ModelMapper2 {
    public static final AdPinSettings toDto(AdPinModel adPinModel) {
        return new AdPinSettings(AdPinConverter.convert(adPinModel.getData()));
    }

    public static final AdPinModel toModel(AdPinDto adPinDto) {
        return new AdPinModel(AdPinConverter.convertBack(adPinDto.getData()));
    }
}
