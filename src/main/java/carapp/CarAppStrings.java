package carapp;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids, by the names the screens read them under.
 */
public final class CarAppStrings {
    public static final int onboarding_action = R.string.onboarding_action;
    public static final int onboarding_message = R.string.onboarding_message;
}
