package org.zenvevex.belrotro.contribution.presentation.component.progresview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控制进度的方向。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProgressOrientation {
}
