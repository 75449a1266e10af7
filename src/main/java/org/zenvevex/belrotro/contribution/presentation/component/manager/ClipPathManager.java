/*
 * Clips to a path supplied by a pluggable ClipPathCreator. setupClipLayout clears maskPath and
 * then copies in the creator's path for the given size. createMask and getShadowConvexPath both
 * return that same shared maskPath object and ignore their size arguments. With no creator set,
 * the mask stays empty after setup and requiresBitmap is false. The paint is a solid, filled,
 * anti-aliased brush.
 */
package org.zenvevex.belrotro.contribution.presentation.component.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * 剪切管理器，以剪切路径准备数据。
 */
public class ClipPathManager implements ClipManager {

    /**
     * 我们需要作为遮罩的路径。
     */
    public final Path maskPath = new Path();

    /**
     * “遮罩”的实际绘制画笔。
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until setClipPathCreator is called; requestPath and requiresBitmap both check for null
     * before using it.
     */
    public ClipPathCreator clipPathCreator = null;

    /**
     * 构造函数
     */
    public ClipPathManager() {
        // 设置遮罩画笔
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    /**
     * 在执行剪切时帮助创建剪切路径。
     */
    public final @Nullable Path requestPath(int width, int height) {
        return clipPathCreator != null ? clipPathCreator.createPath(width, height) : null;
    }

    /**
     * 设置 clipPathCreator
     */
    public void setClipPathCreator(ClipPathCreator clipPathCreator) {
        this.clipPathCreator = clipPathCreator;
    }

    @Override
    public Path createMask(int width, int height) {
        // Returns whatever path the last setupClipLayout built, not a new path for these sizes, so
        // setupClipLayout must run first.
        return maskPath;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public @Nullable Path getShadowConvexPath() {
        return maskPath;
    }

    @Override
    public boolean requiresBitmap() {
        return clipPathCreator != null && clipPathCreator.requiresBitmap();
    }

    @Override
    public void setupClipLayout(int width, int height) {
        // The reset comes first so that a null path from the creator leaves an empty mask instead
        // of the previous shape.
        maskPath.reset();
        Path path = requestPath(width,height);
        if (path != null) {
            maskPath.set(path);
        }
    }

    /**
     * clipPathCreator 的回调
     */
    public interface ClipPathCreator {
        Path createPath(int width, int height);

        /**
         * clipPathCreator 是否需要位图
         * @return boolean
         */
        boolean requiresBitmap();
    }
    
}
