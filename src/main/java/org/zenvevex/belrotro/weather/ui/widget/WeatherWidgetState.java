/*
 * Immutable display states for the weather widget, with one final subclass for each mix of data:
 * air pollution and weather condition, air pollution only, weather condition only, or nothing.
 * WeatherWidgetStateMapper builds them from WeatherData, and WeatherWidgetView.bindState picks
 * views by the concrete subclass. Each subclass returns a fixed getProgress value that does not
 * depend on its data: 0.5 for AllAvailable, 0.45 for weather only, 0.35 for air pollution only and
 * 0 for Empty. The three data subclasses define value equality over their data fields; Empty
 * relies on its single shared instance.
 */
package org.zenvevex.belrotro.weather.ui.widget;

import kotlin.jvm.internal.Intrinsics;

public abstract class WeatherWidgetState {
    /**
     * The value is fixed per subclass, and progress is left out of every equals, hashCode and
     * toString below, which holds together because it never varies within a subclass.
     */
    public abstract float getProgress();
    public static final class AllAvailable extends WeatherWidgetState {
        /**
         * Shown as decimal text by WeatherWidgetView.bindAirPollution.
         */
        public final int airPollutionIndex;
        /**
         * Packed ARGB int produced by Color.parseColor in the mapper; opaque colors come out
         * negative, which equals and hashCode handle like any other int.
         */
        public final int airPollutionBackgroundColor;
        public final int airPollutionTextColor;
        /**
         * Already ends in the degree sign added by the mapper, e.g. "21°".
         */
        public final String weatherTemperature;
        public final String weatherIconUrl;
        public final float progress;

        public AllAvailable(int airPollutionIndex,
                            int airPollutionBackgroundColor,
                            int airPollutionTextColor,
                            String weatherTemperature,
                            String weatherIconUrl) {
            this.airPollutionIndex = airPollutionIndex;
            this.airPollutionBackgroundColor = airPollutionBackgroundColor;
            this.airPollutionTextColor = airPollutionTextColor;
            this.weatherTemperature = weatherTemperature;
            this.weatherIconUrl = weatherIconUrl;
            // Set to the constant 0.5f whatever the arguments are.
            progress = 0.5f;
        }

        @Override
        public float getProgress() {
            return progress;
        }

        public final int getAirPollutionBackgroundColor() {
            return airPollutionBackgroundColor;
        }

        public final int getAirPollutionIndex() {
            return airPollutionIndex;
        }

        public final int getAirPollutionTextColor() {
            return airPollutionTextColor;
        }

        public final String getWeatherIconUrl() {
            return weatherIconUrl;
        }

        public final String getWeatherTemperature() {
            return weatherTemperature;
        }

        @Override
        public boolean equals(Object object) {
            // Value equality over the five data fields. Colors are compared as plain ints and
            // strings through Intrinsics.areEqual.
            if (this == object) {
                return true;
            } else if (!(object instanceof AllAvailable)) {
                return false;
            } else {
                AllAvailable allAvailable = (AllAvailable)object;
                if (this.airPollutionIndex != allAvailable.airPollutionIndex) {
                    return false;
                } else if (this.airPollutionBackgroundColor != allAvailable.airPollutionBackgroundColor) {
                    return false;
                } else if (this.airPollutionTextColor != allAvailable.airPollutionTextColor) {
                    return false;
                } else if (!Intrinsics.areEqual(this.weatherTemperature, allAvailable.weatherTemperature)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.weatherIconUrl, allAvailable.weatherIconUrl);
                }
            }
        }

        @Override
        public int hashCode() {
            // Folds the same five fields as equals with the multiplier 31, so equal states hash
            // equally; int overflow simply wraps.
            int result = this.airPollutionIndex;
            result = result * 31 + this.airPollutionBackgroundColor;
            result = result * 31 + this.airPollutionTextColor;
            result = result * 31 + this.weatherTemperature.hashCode();
            result = result * 31 + this.weatherIconUrl.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Lists the five data fields in declaration order, without progress.
            return "AllAvailable(airPollutionIndex=" + this.airPollutionIndex + ", airPollutionBackgroundColor=" + this.airPollutionBackgroundColor + ", airPollutionTextColor=" + this.airPollutionTextColor + ", weatherTemperature=" + this.weatherTemperature + ", weatherIconUrl=" + this.weatherIconUrl + ")";
        }
    }

    /**
     * State for data with an air pollution part and no weather condition; its fields hold the same
     * kinds of values as the matching AllAvailable fields.
     */
    public static final class OnlyAirPollutionAvailable extends WeatherWidgetState {
        public final int airPollutionIndex;
        public final int airPollutionBackgroundColor;
        public final int airPollutionTextColor;
        public final float progress;

        public OnlyAirPollutionAvailable(int airPollutionIndex,
                                         int airPollutionBackgroundColor,
                                         int airPollutionTextColor) {
            this.airPollutionIndex = airPollutionIndex;
            this.airPollutionBackgroundColor = airPollutionBackgroundColor;
            this.airPollutionTextColor = airPollutionTextColor;
            // 0.35f, below the 0.45f of weather only and the 0.5f when both parts are present.
            this.progress = 0.35f;
        }

        @Override
        public float getProgress() {
            return progress;
        }


        public final int getAirPollutionBackgroundColor() {
            return airPollutionBackgroundColor;
        }

        public final int getAirPollutionIndex() {
            return airPollutionIndex;
        }

        public final int getAirPollutionTextColor() {
            return airPollutionTextColor;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof OnlyAirPollutionAvailable)) {
                return false;
            } else {
                OnlyAirPollutionAvailable onlyAirPollutionAvailable = (OnlyAirPollutionAvailable)object;
                if (this.airPollutionIndex != onlyAirPollutionAvailable.airPollutionIndex) {
                    return false;
                } else if (this.airPollutionBackgroundColor != onlyAirPollutionAvailable.airPollutionBackgroundColor) {
                    return false;
                } else {
                    return this.airPollutionTextColor == onlyAirPollutionAvailable.airPollutionTextColor;
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: index 3, background 1 and text 2 give (3*31+1)*31+2 = 2916; real colors are
            // large ints, and the product wraps silently.
            int result = this.airPollutionIndex;
            result = result * 31 + this.airPollutionBackgroundColor;
            result = result * 31 + this.airPollutionTextColor;
            return result;
        }

        @Override
        public String toString() {
            return "OnlyAirPollutionAvailable(airPollutionIndex=" + this.airPollutionIndex + ", airPollutionBackgroundColor=" + this.airPollutionBackgroundColor + ", airPollutionTextColor=" + this.airPollutionTextColor + ")";
        }
    }

    /**
     * State for data with a weather condition and no air pollution; its strings use the same
     * format as in AllAvailable.
     */
    public static final class OnlyWeatherConditionAvailable extends WeatherWidgetState {

        public final String weatherTemperature;
        public final String weatherIconUrl;
        public final float progress;

        public OnlyWeatherConditionAvailable(String weatherTemperature, String weatherIconUrl) {
            this.weatherTemperature = weatherTemperature;
            this.weatherIconUrl = weatherIconUrl;
            this.progress = 0.45f;
        }

        @Override
        public float getProgress() {
            return progress;
        }

        public final String getWeatherIconUrl() {
            return weatherIconUrl;
        }

        public final String getWeatherTemperature() {
            return weatherTemperature;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof OnlyWeatherConditionAvailable)) {
                return false;
            } else {
                OnlyWeatherConditionAvailable onlyWeatherConditionAvailable = (OnlyWeatherConditionAvailable)object;
                // Both strings are compared with Intrinsics.areEqual, so two null values count as
                // equal.
                if (!Intrinsics.areEqual(this.weatherTemperature, onlyWeatherConditionAvailable.weatherTemperature)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.weatherIconUrl, onlyWeatherConditionAvailable.weatherIconUrl);
                }
            }
        }

        @Override
        public int hashCode() {
            // Same fold as in AllAvailable over the two strings, in the order that equals compares
            // them.
            int result = this.weatherTemperature.hashCode();
            result = result * 31 + this.weatherIconUrl.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "OnlyWeatherConditionAvailable(weatherTemperature=" + this.weatherTemperature + ", weatherIconUrl=" + this.weatherIconUrl + ")";
        }
    }

    /**
     * State for no data at all, returned by the mapper for null WeatherData or for data with
     * neither part.
     */
    public static final class Empty extends WeatherWidgetState {
        /**
         * Shared instance. Empty does not override equals, so WeatherWidgetView.bindState
         * recognises only this instance, and a separately constructed Empty would not match it.
         */
        public static final Empty INSTANCE = new Empty();
        /**
         * Returned by getProgress, so no data means 0.
         */
        public static final float PROGRESS = 0f;

        @Override
        public float getProgress() {
            return PROGRESS;
        }
    }
}
