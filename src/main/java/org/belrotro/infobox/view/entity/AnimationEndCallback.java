/*
 * Called with no arguments when an animation has finished.
 */
package org.belrotro.infobox.view.entity;

public interface AnimationEndCallback {
    void finished();
}
