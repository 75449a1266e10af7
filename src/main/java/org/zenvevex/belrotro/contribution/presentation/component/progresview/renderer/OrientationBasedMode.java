/*
 * Getter and setter pair for an integer orientation value on a renderer.
 */
package org.zenvevex.belrotro.contribution.presentation.component.progresview.renderer;

public interface OrientationBasedMode {
    void setOrientation(int orientation);

    int getOrientation();
}
