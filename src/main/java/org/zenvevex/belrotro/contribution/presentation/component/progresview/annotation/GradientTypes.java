package org.zenvevex.belrotro.contribution.presentation.component.progresview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 渐变类型。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GradientTypes {
}
