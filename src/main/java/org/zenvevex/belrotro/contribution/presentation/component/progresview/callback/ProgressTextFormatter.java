package org.zenvevex.belrotro.contribution.presentation.component.progresview.callback;

import androidx.annotation.NonNull;

/**
 * Hook进行逻辑的自定义格式化。
 */
public interface ProgressTextFormatter {

    /**
     * 根据值进度返回一个CharSequence。
     * @param progress 当前渲染进度
     * @return CharSequence
     */
    @NonNull
    CharSequence provideFormattedText(float progress);
}
