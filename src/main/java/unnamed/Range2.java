/*
 * Field annotation with a required max and a min that defaults to 0. It is kept at runtime and
 * through code shrinking so reflection can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.annotation.Keep;

@Keep
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface Range2 {
    public int max();

    public int min() default 0;
}
