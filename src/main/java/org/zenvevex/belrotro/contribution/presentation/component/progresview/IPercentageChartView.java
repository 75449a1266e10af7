package org.zenvevex.belrotro.contribution.presentation.component.progresview;

import android.content.Context;

/**
 * Method names match android.view.View, so a View subclass already provides most of them.
 */
public interface IPercentageChartView {
    /**
     * 当进度值/框架修改时更新视图。
     */
    void onProgressUpdated(float progress);

    /**
     * 上下文资源的 Wrapper。
     * @return Context
     */
    
    Context getViewContext();

    /**
     * 视图宽度访问权限。
     * @return int
     */
    int getWidth();

    /**
     * 视图高度访问权限。
     * @return int
     */
    int getHeight();

    /**
     * 如果视图处于编辑模式，true。
     * @return boolean
     */
    boolean isInEditMode();

    /**
     * 强制视图失效。 这会导致 ondraw 被调用。
     */
    void postInvalidate();

    /**
     * 发布一个无效的消息，以便在动画时间执行。
     */
    void postInvalidateOnAnimation();
}
