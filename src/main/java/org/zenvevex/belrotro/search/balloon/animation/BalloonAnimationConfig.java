/*
 * Builds an animation style that uses spring animation for both size and fade; each call makes a
 * fresh builder and a new style, with nothing else configured.
 */
package org.zenvevex.belrotro.search.balloon.animation;

import com.rallevia.styles.AnimationStyle;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;

/**
 * Builds the spring animation style used by balloons.
 */
public final class BalloonAnimationConfig {

    public AnimationStyle getAnimationStyle() {
        AnimationStyleBuilder builder = new AnimationStyleBuilder();
        builder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        builder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        return builder.buildStyle();
    }
}
