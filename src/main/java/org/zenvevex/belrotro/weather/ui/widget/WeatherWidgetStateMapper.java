/*
 * Chooses a WeatherWidgetState by which parts of WeatherData are non-null. Both parts give
 * AllAvailable, air pollution alone gives OnlyAirPollutionAvailable and weather condition alone
 * gives OnlyWeatherConditionAvailable. Null data or neither part gives the shared Empty.INSTANCE.
 */
package org.zenvevex.belrotro.weather.ui.widget;

import android.graphics.Color;

import unnamed.WeatherData;

/**
 * Converts a WeatherData to proper state objects to be bound to the widget
 */
public final class WeatherWidgetStateMapper {

    public static WeatherWidgetState toWidgetState(WeatherData weatherData) {
        if(weatherData == null) {
            return WeatherWidgetState.Empty.INSTANCE;
        }

        // Color strings go through Color.parseColor, which throws IllegalArgumentException for an
        // unknown format; nothing here catches it, so it reaches the caller.
        if(weatherData.getAirPollution() != null && weatherData.getWeatherCondition() != null) {
            // The temperature is joined to a degree sign by string concatenation, so an int 21
            // becomes "21°".
            return new WeatherWidgetState.AllAvailable(
                    weatherData.getAirPollution().getIndex(),
                    Color.parseColor(weatherData.getAirPollution().getBackgroundColor()),
                    Color.parseColor(weatherData.getAirPollution().getTextColor()),
                    weatherData.getWeatherCondition().getTemperature() + "°",
                    weatherData.getWeatherCondition().getIconUrl());
        } else if(weatherData.getAirPollution() != null) {
            return new WeatherWidgetState.OnlyAirPollutionAvailable(
                    weatherData.getAirPollution().getIndex(),
                    Color.parseColor(weatherData.getAirPollution().getBackgroundColor()),
                    Color.parseColor(weatherData.getAirPollution().getTextColor()));
        } else if(weatherData.getWeatherCondition() != null) {
            return new WeatherWidgetState.OnlyWeatherConditionAvailable(
                    weatherData.getWeatherCondition().getTemperature() + "°",
                    weatherData.getWeatherCondition().getIconUrl());
        } else {
            return WeatherWidgetState.Empty.INSTANCE;
        }
    }
}
