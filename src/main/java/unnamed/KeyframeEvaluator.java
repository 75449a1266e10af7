/*
 * Evaluates float-array keyframes by interpolating between a keyframe's b and c values into one
 * preallocated FloatArrayValues. Every getValue call overwrites and returns that same buffer.
 */
package unnamed;

import java.util.List;

public class KeyframeEvaluator extends KeyframeSequence<FloatArrayValues> {
    public final FloatArrayValues result;

    public KeyframeEvaluator(List<l9a<FloatArrayValues>> keyframes) {
        super(keyframes);
        // The shared result buffer is sized for the largest keyframe value.
        int max = 0;
        // Null values are skipped. Keyframes of sizes 3 and 5 give a buffer of 5, and if every
        // value is null the buffer has size 0.
        for (int i = 0; i < keyframes.size(); i++) {
            FloatArrayValues floatArrayValues = keyframes.get(i).b;
            if (floatArrayValues != null) {
                max = Math.max(max, floatArrayValues.size());
            }
        }
        this.result = new FloatArrayValues(new float[max], new int[max]);
    }

    @Override // unnamed.KeyframeSequence
    public FloatArrayValues getValue(l9a<FloatArrayValues> keyframe, float progress) {
        // The same object comes back on every call, so a caller that keeps a result must copy it
        // before the next evaluation.
        this.result.interpolate(keyframe.b, keyframe.c, progress);
        return this.result;
    }
}
