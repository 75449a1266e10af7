package org.zenvevex.belrotro.contribution.presentation.component.progresview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于控制图表类型。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChartMode {
}
