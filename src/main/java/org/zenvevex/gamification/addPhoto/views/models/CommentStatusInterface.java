/*
 * Declares an empty annotation that is kept only in source, not in class files.
 */
package org.zenvevex.gamification.addPhoto.views.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentStatusInterface {
   }
