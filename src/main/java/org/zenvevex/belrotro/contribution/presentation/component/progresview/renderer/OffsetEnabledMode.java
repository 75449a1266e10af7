/*
 * Getter and setter pair for an integer offset that controls how a renderer draws its background.
 */
package org.zenvevex.belrotro.contribution.presentation.component.progresview.renderer;

/**
 * 有一个偏移量来控制渲染器上背景的绘制。
 */
public interface OffsetEnabledMode {
    void setBackgroundOffset(int backgroundOffset);

    int getBackgroundOffset();
}
