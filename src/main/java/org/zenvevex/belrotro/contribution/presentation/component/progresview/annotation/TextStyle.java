package org.zenvevex.belrotro.contribution.presentation.component.progresview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 控制文本样式。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TextStyle {
}
