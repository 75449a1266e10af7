/*
 * Field annotation holding an optional message, empty by default, kept at runtime for reflection
 * and protected from shrinking by @Keep.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.annotation.Keep;

@Keep
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldHint {
  String message() default "";
}
