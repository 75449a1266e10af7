/*
 * Builds an AlterBalloonInfo from an AlterBalloonInput: the provider formats the input's time
 * relative to its reference time, and that result's text, unit and description are combined with
 * the input's id, location, icon, color and tag.
 */
package unnamed;

import android.content.Context;

public final class ConfigurationBuilder {
    public final DurationFormatter2 provider;

    public ConfigurationBuilder(DurationFormatter2 durationFormatter) {
        this.provider = durationFormatter;
    }

    public final AlterBalloonInfo build(Context context, AlterBalloonInput input) {
        AlterBalloonText relativeTimeResult = this.provider.formatRelativeTime(context, input.getTime(), input.getReferenceTime());
        return new AlterBalloonInfo(input.getId(), input.getLocation(), relativeTimeResult.getText(), relativeTimeResult.getUnit(), relativeTimeResult.getDescription(), input.getIcon(), input.getColor(), input.getTag());
    }
}
