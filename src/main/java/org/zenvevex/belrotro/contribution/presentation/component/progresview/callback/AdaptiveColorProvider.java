package org.zenvevex.belrotro.contribution.presentation.component.progresview.callback;

/**
 * AdaptiveColorProvider 为渲染组件的背景色/文本色/进度色做适配的变换接口。
 */
public interface AdaptiveColorProvider {

    /**
     * 为文本提供一种颜色。
     * @param progress 当前进度
     * @return int
     */
    int provideTextColor(float progress);

    /**
     * 为背景提供一种颜色。
     * @param progress 当前进度
     * @return int
     */
    int provideBackgroundColor(float progress);

    /**
     * Colour for the progress fill at the given progress.
     */
    int provideProgressColor(float progress);

    /**
     * Colour for the bar behind the progress.
     */
    int provideBackgroundBarColor(float progress);
}
