/*
 * A CardView that inflates its own layout once, keeps the child views in fields and shows a
 * WeatherWidgetState in them. bindWeatherState is the top entry: it hides the card for Hidden, or
 * for Visible passes the inner state to bindState and then shows the card. bindState fills the air
 * pollution and weather views with the data present, then calls one of the three show methods to
 * set which groups are visible. applyTheme is independent of binding and picks night or day color
 * resources for the card, texts and divider.
 */
package org.zenvevex.belrotro.weather.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import unnamed.ColorIds3;
import unnamed.LayoutIds9;
import unnamed.ResourceIds4;
import unnamed.ResourceIds6;
import unnamed.Stubs;
import unnamed.ThemeUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherWidgetView extends CardView {
    /**
     * Read once from resources and given to ViewUtils.animateVisibility on every setVisible call.
     */
    public final int animationDuration;
    public final CardView cardView;
    public final LinearLayout detailsLayout;
    public final TextView conditionView;
    public final ImageView iconView;
    public final TextView temperatureView;
    public final LinearLayout contentLayout;
    public final TextView airPollutionView;
    public final View dividerView, placeholderView;

    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationDuration = context.getResources().getInteger(ResourceIds6.animation_duration_medium);
        // With attachToRoot true, inflate returns this view, so the lookups below search the newly
        // added children.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds9.weather_widget_view, this, true);
        cardView = rootView.findViewById(ViewIds.card_view);
        detailsLayout = rootView.findViewById(ViewIds.details_layout);
        iconView = rootView.findViewById(ViewIds.icon_view);
        temperatureView = rootView.findViewById(ViewIds.temperature_view);
        dividerView = rootView.findViewById(ViewIds.divider_view);
        placeholderView = rootView.findViewById(ViewIds.placeholder_view);
        contentLayout = rootView.findViewById(ViewIds.content_layout);
        airPollutionView = rootView.findViewById(ViewIds.air_pollution_view);
        conditionView = rootView.findViewById(ViewIds.condition_view);
        // The 8dp radius goes on this outer card, while applyTheme colors the cardView found in
        // the layout.
        setRadius(ViewUtils.dpToPx(context, 8F));
    }

    /**
     * The index is shown as decimal text, e.g. 42 as "42"; the background color is applied as a
     * tint on the view's existing background rather than replacing it.
     */
    public final void bindAirPollution(int airPollutionIndex, int airPollutionBackgroundColor, int airPollutionTextColor) {
        airPollutionView.setText((String.valueOf(airPollutionIndex)));
        airPollutionView.setBackgroundTintList(ColorStateList.valueOf(airPollutionBackgroundColor));
        airPollutionView.setTextColor(airPollutionTextColor);
    }

    /**
     * Data is bound before visibility changes. Views hidden by a state keep what an earlier state
     * put in them, and Empty changes nothing, so the previous content and layout stay on screen.
     */
    public final void bindState(WeatherWidgetState weatherWidgetState) {
        if (weatherWidgetState instanceof WeatherWidgetState.AllAvailable) {
            WeatherWidgetState.AllAvailable allAvailable =
                    ((WeatherWidgetState.AllAvailable) weatherWidgetState);

            bindAirPollution(allAvailable.getAirPollutionIndex(),
                    allAvailable.getAirPollutionBackgroundColor(),
                    allAvailable.getAirPollutionTextColor());

            bindWeather(allAvailable.getWeatherIconUrl(),
                    allAvailable.getWeatherTemperature());
            showAllAvailable();
            return;
        }

        if (weatherWidgetState instanceof WeatherWidgetState.OnlyAirPollutionAvailable) {
            WeatherWidgetState.OnlyAirPollutionAvailable onlyAirPollutionAvailable
                    = ((WeatherWidgetState.OnlyAirPollutionAvailable) weatherWidgetState);

            bindAirPollution(onlyAirPollutionAvailable.getAirPollutionIndex(),
                    onlyAirPollutionAvailable.getAirPollutionBackgroundColor(),
                    onlyAirPollutionAvailable.getAirPollutionTextColor());
            showOnlyAirPollution();
            return;
        }

        if (weatherWidgetState instanceof WeatherWidgetState.OnlyWeatherConditionAvailable) {
            WeatherWidgetState.OnlyWeatherConditionAvailable onlyWeatherConditionAvailable =
                    ((WeatherWidgetState.OnlyWeatherConditionAvailable) weatherWidgetState);

            bindWeather(onlyWeatherConditionAvailable.getWeatherIconUrl(),
                    onlyWeatherConditionAvailable.getWeatherTemperature());
            showOnlyWeather();
            return;
        }

        if (Intrinsics.areEqual(weatherWidgetState, WeatherWidgetState.Empty.INSTANCE)) {
            // Do nothing
            return;
        }

        // Reached only for a state type that is not handled above.
        Stubs.fail();
    }

    /**
     * The URL and the placeholder resource go into the Glide chain that ends at iconView; the
     * temperature string is shown as given, with the degree sign the mapper added.
     */
    public final void bindWeather(String iconUrl, String temperature) {
        com.bumptech.glide.a.z(getContext())
                .y(iconUrl)
                .f0(ResourceIds4.weather_icon_placeholder)
                .l(ResourceIds4.weather_icon_placeholder)
                .O0(iconView);
        temperatureView.setText(temperature);
    }

    public final void bindWeatherState(WeatherViewState weatherViewState) {
        // The state is bound before the show animation starts.
        if (weatherViewState instanceof WeatherViewState.Visible) {
            bindState(((WeatherViewState.Visible) weatherViewState).getWidgetState());
            setVisible(true);
            return;
        }
        // Hidden only animates the card out and leaves its content as it was bound.
        if (weatherViewState instanceof WeatherViewState.Hidden) {
            setVisible(false);
            return;
        }
        // Reached only for a view state that is not handled above.
        Stubs.fail();
    }

    /**
     * Both parts: placeholder gone; content, details and divider shown. The divider is visible
     * only in this layout.
     */
    public final void showAllAvailable() {
        placeholderView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        detailsLayout.setVisibility(VISIBLE);
        dividerView.setVisibility(VISIBLE);
    }

    /**
     * Air pollution only: content and placeholder shown, details and divider gone.
     */
    public final void showOnlyAirPollution() {
        placeholderView.setVisibility(VISIBLE);
        contentLayout.setVisibility(VISIBLE);
        detailsLayout.setVisibility(GONE);
        dividerView.setVisibility(GONE);
    }

    /**
     * Weather only: details shown, everything else gone.
     */
    public final void showOnlyWeather() {
        placeholderView.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        detailsLayout.setVisibility(VISIBLE);
        dividerView.setVisibility(GONE);
    }

    /**
     * Temperature and condition text share ColorIds3.text_day by day but use separate night
     * colors.
     */
    public final void applyTheme(boolean night) {
        int backgroundColor = night ? ColorIds3.card_background_night : ColorIds3.card_background_day;
        int color = ContextCompat.getColor(getContext(), backgroundColor);
        cardView.setCardBackgroundColor(color);
        ThemeUtils.applyTextColor(temperatureView, night, ColorIds3.temperature_text_night, ColorIds3.text_day);
        ThemeUtils.applyBackground(dividerView, night, ColorIds3.divider_night, ColorIds3.divider_day);
        ThemeUtils.applyTextColor(conditionView, night, ColorIds3.condition_text_night, ColorIds3.text_day);
    }

    public final void setVisible(boolean visible) {
        // The flag is negated before it is passed, so setVisible(true) passes false.
        ViewUtils.animateVisibility(!visible, animationDuration, this);
    }

}
