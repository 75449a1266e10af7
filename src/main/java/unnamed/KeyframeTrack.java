/*
 * Samples a vector over time from keyframes. It blends each segment linearly with easing, or uses
 * a Spline when any sampler time has a non-None arc mode. getValue and getVelocity divide the time
 * by 1,000,000 and pass it through toPlayTime. They then call prepareBuffers, which on first use
 * allocates scratch vectors and per-segment tables, and which builds the spline or reuses it for
 * the same start and end. findSegment and interpolateSegment find the segment around a time and
 * turn its eased progress into a spline time or a blend fraction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyframeTrack<V extends VectorValue> implements Track<V> {
   /**
    * Scratch vectors are allocated on the first prepareBuffers call. getValue returns startBuffer
    * and getVelocity returns endBuffer, so a vector returned earlier is overwritten by the next
    * call.
    */
   public V startBuffer;
   public V endBuffer;
   /**
    * These are the start and end values the current spline was built from, compared on each call
    * to decide whether to rebuild.
    */
   public V startKey;
   public V endKey;
   public final Sampler sampler;
   public final IntObjectMap<VectorizedKeyframeInfo<V>> keyframes;
   public final int startFrame;
   public final int endFrame;
   public final FloatTransform defaultEasing;
   /**
    * This is the arc mode used for sampler times that have no keyframe.
    */
   public final int defaultValue;
   /**
    * Each entry is the arc mode for one sampler index.
    */
   public int[] keyframeTypes;
   /**
    * Each entry is the sampler time for one index divided by 1000, for example 400 becomes 0.4.
    */
   public float[] segmentTimes;
   public float[] valueBuffer;
   public float[] derivativeBuffer;
   /**
    * The empty sentinel means no spline has been built, and it selects the linear path in getValue
    * and getVelocity.
    */
   public Spline spline;

   public KeyframeTrack(Sampler sampler, IntObjectMap<VectorizedKeyframeInfo<V>> keyframes, int startFrame, int endFrame, FloatTransform defaultEasing, int defaultValue) {
      super();
      this.sampler = sampler;
      this.keyframes = keyframes;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.defaultEasing = defaultEasing;
      this.defaultValue = defaultValue;
      this.keyframeTypes = KeyframeUtils.emptyIntArray();
      this.segmentTimes = KeyframeUtils.emptyFloatArray();
      this.valueBuffer = KeyframeUtils.emptyFloatArray();
      this.derivativeBuffer = KeyframeUtils.emptyFloatArray();
      this.spline = KeyframeUtils.emptySpline();
   }

   @Override
   public boolean isConstant() {
      return TrackUtils.isConstant(this);
   }

   @Override
   public int getStartFrame() {
      return this.startFrame;
   }

   @Override
   public int getEndFrame() {
      return this.endFrame;
   }

   @Override
   public VectorValue mergeValues(VectorValue start, VectorValue end, VectorValue result) {
      return MergeOperations.mergeValues(this, start, end, result);
   }

   @Override
   public V getVelocity(long time, V start, V end, V result) {
      // With a time of 250,000,000, frame is 250 before toPlayTime. A negative play time returns
      // result untouched.
      long frame = KeyframeUtils.toPlayTime(this, time / (long)1000000);
      if (frame < 0L) {
         return result;
      } else {
         this.prepareBuffers(start, end, result);
         V dt = this.endBuffer;
         if (this.spline != KeyframeUtils.emptySpline()) {
            float time2 = this.computeTime((int)frame);
            float[] slopes = this.derivativeBuffer;
            this.spline.slopeAt(time2, slopes);
            int index = 0;

            for(int length = slopes.length; index < length; ++index) {
               float slope = slopes[index];
               dt.set(index, slope);
            }
         } else {
            // The values one unit apart are subtracted and scaled by 1000 to give a rate per
            // thousand units.
            VectorValue value1 = (VectorValue)KeyframeUtils.valueAt(this, frame - (long)1, start, end, result);
            VectorValue value0 = (VectorValue)KeyframeUtils.valueAt(this, frame, start, end, result);
            int size = value1.size();

            for(int index = 0; index < size; ++index) {
               dt.set(index, (value1.get(index) - value0.get(index)) * (float)1000.0);
            }
         }

         return dt;
      }
   }

   @Override
   public V getValue(long time, V start, V end, V result) {
      int timeMs = (int)KeyframeUtils.toPlayTime(this, time / (long)1000000);
      VectorizedKeyframeInfo keyframe = (VectorizedKeyframeInfo)this.keyframes.get(timeMs);
      if (keyframe != null) {
         return (V)keyframe.getVectorValue();
      } else if (timeMs >= this.getStartFrame()) {
         return end;
      } else if (timeMs <= 0) {
         return start;
      } else {
         this.prepareBuffers(start, end, result);
         V lerped = this.startBuffer;
         V value;
         if (this.spline != KeyframeUtils.emptySpline()) {
            float time2 = this.computeTime(timeMs);
            float[] values = this.valueBuffer;
            this.spline.valueAt(time2, values);
            int index = 0;

            for(int length = values.length; index < length; ++index) {
               float component = values[index];
               lerped.set(index, component);
            }

            value = lerped;
         } else {
            // With returnRawT set to true, t is the eased fraction of the segment, from 0 to 1.
            int segment = this.findSegment(timeMs);
            float t = this.interpolateSegment(segment, timeMs, true);
            int currentTime = this.sampler.timeAt(segment);
            // Keyframe values at the segment's two ends replace start and end. Where a keyframe is
            // missing, the track's own endpoints are kept.
            VectorizedKeyframeInfo info = (VectorizedKeyframeInfo)this.keyframes.get(currentTime);
            if (info != null) {
               VectorValue startValue = (VectorValue)info.getVectorValue();
               if (startValue != null) {
                  value = (V)((VectorValue)startValue);
                  start = value;
               }
            }

            int nextTime = this.sampler.timeAt(segment + 1);
            info = (VectorizedKeyframeInfo)this.keyframes.get(nextTime);
            if (info != null) {
               VectorValue endValue = (VectorValue)info.getVectorValue();
               if (endValue != null) {
                  value = (V)((VectorValue)endValue);
                  end = value;
               }
            }

            int index = 0;

            for(int size = lerped.size(); index < size; ++index) {
               float from = start.get(index);
               float to = end.get(index);
               // This is a linear blend. For example, from 0 to 8 with t of 0.25 gives 2.
               lerped.set(index, from * (1.0F - t) + to * t);
            }

            value = lerped;
         }

         return value;
      }
   }

   @Override
   public long computeDuration(VectorValue start, VectorValue end, VectorValue arcMid) {
      return DurationUtils.computeDuration(this, start, end, arcMid);
   }

   public final int findSegment(int t) {
      // A result below -1 becomes -(result + 2), so -3 becomes segment 1. Values of -1 and above
      // pass through unchanged.
      int segment = Sampler.findIndex(this.sampler, t, 0, 0, 6, (Object)null);
      if (segment < -1) {
         segment += 2;
         segment = -segment;
      }

      return segment;
   }

   public final float computeTime(int t) {
      int segment = this.findSegment(t);
      return this.interpolateSegment(segment, t, false);
   }

   public final float interpolateSegment(int segment, int t, boolean returnRawT) {
      float frameTime;
      // On or past the last sampler index, the time is just divided by 1000 and returnRawT is
      // ignored.
      if (segment >= this.sampler.count - 1) {
         frameTime = (float)t;
      } else {
         int currentTime = this.sampler.timeAt(segment);
         int nextTime = this.sampler.timeAt(segment + 1);
         if (t == currentTime) {
            frameTime = (float)currentTime;
         } else {
            int segmentDuration = nextTime - currentTime;
            VectorizedKeyframeInfo keyframeInfo = (VectorizedKeyframeInfo)this.keyframes.get(currentTime);
            FloatTransform easing = keyframeInfo != null ? (FloatTransform)keyframeInfo.getEasing() : null;
            if (easing == null) {
               easing = this.defaultEasing;
            }

            // For a segment from 0 to 400 with t of 100, linearT is 0.25. With linear easing the
            // raw result is 0.25, and the mapped result is (0.25 * 400 + 0) / 1000 = 0.1.
            float linearT = (float)(t - currentTime) / (float)segmentDuration;
            float easedT = easing.transform(linearT);
            if (returnRawT) {
               return easedT;
            }
            return (easedT * (float)segmentDuration + (float)currentTime) / (float)1000;
         }
      }

      return frameTime / (float)1000;
   }

   public final void prepareBuffers(V start, V end, V result) {
      boolean arcModeChanged = false;
      // An existing spline forces the rebuild check. Otherwise a spline is considered only if some
      // arc mode differs from None, and that is checked on the first call alone.
      if (this.spline != KeyframeUtils.emptySpline()) {
         arcModeChanged = true;
      }

      // The tables are built once, since the sampler and keyframes are final.
      if (this.startBuffer == null) {
         this.startBuffer = (V)((VectorValue)VectorValues.newVector((VectorValue)start));
         this.endBuffer = (V)((VectorValue)VectorValues.newVector((VectorValue)result));
         int segmentCount = this.sampler.count;
         this.segmentTimes = new float[segmentCount];

         int index;
         int i;
         for(i = 0; i < segmentCount; ++i) {
            index = this.sampler.timeAt(i);
            this.segmentTimes[i] = (float)index / (float)1000;
         }

         segmentCount = this.sampler.count;
         this.keyframeTypes = new int[segmentCount];

         for(i = 0; i < segmentCount; ++i) {
            index = this.sampler.timeAt(i);
            VectorizedKeyframeInfo keyframe = (VectorizedKeyframeInfo)this.keyframes.get(index);
            int mode;
            if (keyframe != null) {
               mode = keyframe.getArcMode();
            } else {
               mode = this.defaultValue;
            }

            int arcMode = mode;
            if (!ArcModes.isSame(arcMode, ArcModes.Companion.getNone())) {
               arcModeChanged = true;
            }

            this.keyframeTypes[i] = arcMode;
         }
      }

      if (arcModeChanged) {
         // The spline is reused when it exists and Intrinsics.areEqual holds for both the cached start and end
         // keys. Otherwise it is rebuilt for the new endpoints.
         if (this.spline != KeyframeUtils.emptySpline() && Intrinsics.areEqual(this.startKey, start) && Intrinsics.areEqual(this.endKey, end)) {
            return;
         }

         this.startKey = (V)((VectorValue)start);
         this.endKey = (V)((VectorValue)end);
         // The width is rounded up to even, so a size of 3 gives 4 and a size of 2 stays 2.
         int dimensions = start.size() + start.size() % 2;
         this.valueBuffer = new float[dimensions];
         this.derivativeBuffer = new float[dimensions];
         int segmentCount = this.sampler.count;
         float[][] segmentValues = new float[segmentCount][];

         for(int i = 0; i < segmentCount; ++i) {
            int timeMs = this.sampler.timeAt(i);
            VectorizedKeyframeInfo keyframe = (VectorizedKeyframeInfo)this.keyframes.get(timeMs);
            // Sampler times with no keyframe take start at 0 and end at startFrame. Every other
            // time takes its keyframe's value.
            if (timeMs == 0 && keyframe == null) {
               segmentValues[i] = new float[dimensions];

               for(int j = 0; j < dimensions; ++j) {
                  segmentValues[i][j] = start.get(j);
               }
            } else if (timeMs == this.getStartFrame() && keyframe == null) {
               segmentValues[i] = new float[dimensions];

               for(int j = 0; j < dimensions; ++j) {
                  segmentValues[i][j] = end.get(j);
               }
            } else {
               VectorValue keyframeValue = (VectorValue)keyframe.getVectorValue();
               float[] values = new float[dimensions];

               for(int j = 0; j < dimensions; ++j) {
                  values[j] = keyframeValue.get(j);
               }

               segmentValues[i] = values;
            }
         }

         // The spline is rebuilt from the arc modes, times and values for the current start and
         // end.
         this.spline = new Spline(this.keyframeTypes, this.segmentTimes, segmentValues);
      }

   }

   /**
    * Delegates to the main constructor; DefaultConstructorMarker plays no part.
    */
   public KeyframeTrack(Sampler sampler, IntObjectMap keyframes, int startFrame, int endFrame, FloatTransform defaultEasing, int defaultValue, DefaultConstructorMarker constructorMarker) {
      this(sampler, keyframes, startFrame, endFrame, defaultEasing, defaultValue);
   }
}
