package org.zenvevex.belrotro.contribution.presentation.component.progresview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 进度条的样式控制。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProgressBarStyle {
}
