/*
 * Annotation kept at runtime on fields, carrying one regex string; @Keep preserves it through code
 * shrinking.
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
public @interface RegexPattern {
    String regex() default "";
}
