/*
 * Single-method callback that MinimalAnimatorListener calls when an animation ends.
 */
package org.zenvevex.belrotro.explore.views.utils;

public interface AnimationEndCallback {
    void finished();
}
