package feature.gamification.core;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class Layouts {
    public static final int activitySingleQuestion = R.layout.activitySingleQuestion;
}
