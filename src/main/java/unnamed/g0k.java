/*
 * Transform spec pairing a clip flag with a function. createSpec wraps both long arguments with
 * nt9.b and returns what transform's t gives for them. toString shows only the flag, as
 * SizeTransform(clip=true).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class g0k implements TransformSpec {

    public final boolean clip;
    public final Function2<nt9, nt9, AnimatedValue<nt9>> transform;

    public g0k(boolean b, Function2<? super nt9, ? super nt9, ? extends AnimatedValue<nt9>> c680a20t) {
        this.clip = b;
        this.transform = (Function2<nt9, nt9, AnimatedValue<nt9>>) (Function2) c680a20t;
    }

    @Override
    public AnimatedValue<nt9> createSpec(long k, long k2) {
        return this.transform.t(nt9.b(k), nt9.b(k2));
    }

    @Override
    public boolean isClip() {
        return this.clip;
    }

    @Override
    public String toString() {
        return "SizeTransform(clip=" + isClip() + ")";
    }
}
