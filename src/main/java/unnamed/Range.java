/*
 * Field annotation kept at runtime for reflection, with a required max and a min that defaults to
 * 0.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.annotation.Keep;

@Keep
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Range {
    int max();

    int min() default 0;
}
