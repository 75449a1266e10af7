package org.zenvevex.belrotro.contribution.presentation.component.progresview.callback;

/**
 * 设置此侦听器以便及时收到进度更新。
 */
public interface OnProgressChangeListener {

    /**
     * 当进度发生变化时触发。
     * @param newProgress 当前进度
     */
    void onProgressChanged(float newProgress);
}
