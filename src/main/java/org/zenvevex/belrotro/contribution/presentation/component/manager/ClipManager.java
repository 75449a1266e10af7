/*
 * Contract for clipping a view to a shape: the clip is first prepared for a width and height, and
 * the mask path, paint, bitmap need and shadow outline are then read from it.
 */
package org.zenvevex.belrotro.contribution.presentation.component.manager;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 裁剪管理器
 */
public interface ClipManager {

    /**
     * 创建遮罩。
     */
    @NonNull
    Path createMask(int width, int height);

    /**
     * Prepares clip state for the given size; in ClipPathManager this is the step that fills the
     * mask path.
     */
    void setupClipLayout(int width, int height);

    /**
     * 获得剪切画笔进行画布绘制。
     */
    Paint getPaint();

    /**
     * 确定是否需要位图。
     */
    boolean requiresBitmap();
    
    /**
     * May return null, so callers must cope with having no shadow outline.
     */
    @Nullable Path getShadowConvexPath();
}
