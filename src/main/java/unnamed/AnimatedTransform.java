/*
 * Builds an android.graphics.Matrix from keyframe animations for anchor point, position, scale,
 * rotation, skew and x/y/z rotation, and also holds three opacity animations. The constructor
 * creates each animation from the TransformSpec. addValueCallback can later create or override
 * them, and setProgress pushes one progress value into every animation that is present. getMatrix
 * composes a 2D transform, or uses MatrixUtils2.setTransform3d when any x/y/z rotation is nonzero,
 * caching cosines between calls; getMatrixForProgress builds a progress-scaled variant. Both
 * matrix methods reset and return the same matrix field, so the next call to either overwrites a
 * Matrix that was returned earlier.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public class AnimatedTransform {
    /**
     * Shared output of getMatrix and getMatrixForProgress. Each call resets it, so a caller that
     * needs a result to outlive the next call has to copy it.
     */
    public final Matrix matrix = new Matrix();
    public BaseKeyframeAnimation<?, PointF> position;
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    public BaseKeyframeAnimation<Float, Float> rotation;
    public FloatValueAnimation skew;
    /**
     * Fixed at construction. When true, getMatrix takes its rotation from position's direction of
     * travel and never reads rotation.
     */
    public final boolean autoOrient;
    public FloatValueAnimation skewAngle;
    public FloatValueAnimation xRotation;
    public FloatValueAnimation yRotation;
    public FloatValueAnimation zRotation;
    public BaseKeyframeAnimation<?, Float> startOpacity;
    public BaseKeyframeAnimation<?, Float> endOpacity;
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    /**
     * The three skew matrices and skewValues are allocated at construction, whether or not the
     * spec supplied skew. The skew block in getMatrix writes into them.
     */
    public final Matrix skewMatrix;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] skewValues;
    /**
     * Last rx seen by the 3D branch of getMatrix. The NaN start value never compares equal to any
     * float, so the first 3D call always computes cosines.
     */
    public float cachedRotation = Float.NaN;
    /**
     * Last ry seen by the 3D branch of getMatrix, compared on each call to decide whether
     * cachedCosSkew is still valid.
     */
    public float cachedSkew = Float.NaN;
    /**
     * Last rz seen by the 3D branch. It is compared for the cache, but no cosine is stored for it;
     * rz goes to setTransform3d as a raw angle.
     */
    public float cachedSkewAngle = Float.NaN;
    /**
     * Cosine of cachedRotation in degrees, or exactly 1.0 when that angle is 0. It is passed to
     * setTransform3d together with cachedCosSkew.
     */
    public float cachedCosRotation = 1.0F;
    public float cachedCosSkew = 1.0F;
    /**
     * Forces the 3D branch to recompute its cached cosines. It starts true and is set again by the
     * lambdas that addUpdateListener hands to the x, y and z rotation animations.
     */
    public boolean dirty = true;

    /**
     * Each animation is created only when the spec supplies its property. Absent ones stay null,
     * and every later method skips them or substitutes a default.
     */
    public AnimatedTransform(TransformSpec spec) {
        this.anchorPoint = spec.getAnchorPoint() == null ? null : spec.getAnchorPoint().createAnimation();
        this.position = spec.getPosition() == null ? null : spec.getPosition().createAnimation();
        this.scale = spec.getScale() == null ? null : spec.getScale().createAnimation();
        this.rotation = spec.getRotation() == null ? null : spec.getRotation().createAnimation();
        this.skew = spec.getSkew() == null ? null : spec.getSkew().createAnimation();
        this.autoOrient = spec.isAutoOrient();
        this.xRotation = spec.getRotationX() == null ? null : spec.getRotationX().createAnimation();
        this.yRotation=spec.getRotationY() == null ? null : spec.getRotationY().createAnimation();
        this.zRotation=spec.getRotationZ() == null ? null : spec.getRotationZ().createAnimation();
        if (this.skew != null) {
            this.skewMatrix = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        }

        this.skewAngle=spec.getSkewAngle() == null ? null : spec.getSkewAngle().createAnimation();
        // Unlike its neighbours, opacity is only assigned when present, so it otherwise keeps the
        // field default of null.
        if (spec.getOpacity() != null) {
            this.opacity = spec.getOpacity().createAnimation();
        }

        if (spec.getStartOpacity() != null) {
            this.startOpacity = spec.getStartOpacity().createAnimation();
        } else {
            this.startOpacity = null;
        }

        if (spec.getEndOpacity() != null) {
            this.endOpacity = spec.getEndOpacity().createAnimation();
        } else {
            this.endOpacity = null;
        }

    }

    /**
     * Hands all twelve animation fields to the layer's j in a fixed order. No null check is made
     * here, unlike in addUpdateListener and setProgress.
     */
    public void addAnimations(BaseLayer layer) {
        layer.j(this.opacity);
        layer.j(this.startOpacity);
        layer.j(this.endOpacity);
        layer.j(this.anchorPoint);
        layer.j(this.position);
        layer.j(this.scale);
        layer.j(this.rotation);
        layer.j(this.skew);
        layer.j(this.skewAngle);
        layer.j(this.xRotation);
        layer.j(this.yRotation);
        layer.j(this.zRotation);
    }

    /**
     * Passes the listener to a on each non-null animation. Only animations that exist at this
     * point are included, so any created by a later addValueCallback are not reached.
     */
    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (this.opacity != null) {
            this.opacity.a(listener);
        }

        if (this.startOpacity != null) {
            this.startOpacity.a(listener);
        }

        if (this.endOpacity != null) {
            this.endOpacity.a(listener);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.a(listener);
        }

        if (this.position != null) {
            this.position.a(listener);
        }

        if (this.scale != null) {
            this.scale.a(listener);
        }

        if (this.rotation != null) {
            this.rotation.a(listener);
        }

        if (this.skew != null) {
            this.skew.a(listener);
        }

        if (this.skewAngle != null) {
            this.skewAngle.a(listener);
        }

        if (this.xRotation != null) {
            this.xRotation.a(listener);
            // Besides listener, a lambda that sets dirty is passed to a for each rotation axis.
            // Whenever it runs, the next getMatrix recomputes the 3D cosines even if the angles
            // compare equal.
            this.xRotation.a(() -> this.dirty = true);
        }

        if (this.yRotation != null) {
            this.yRotation.a(listener);
            this.yRotation.a(() -> this.dirty = true);
        }

        if (this.zRotation != null) {
            this.zRotation.a(listener);
            this.zRotation.a(() -> this.dirty = true);
        }

    }

    /**
     * Matches property by reference against the ViewConstants keys and returns true only when one
     * matched. For a matched key, a missing animation is created around the callback with a
     * default value (PointF(), ScaleXY(), 0, 100 or 100F); an existing one receives the callback
     * through o instead. Animations created here are not handed to j or given listeners, so
     * addAnimations and addUpdateListener reach them only if called afterwards.
     */
    public <T> boolean addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == ViewConstants.START_POINT) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new ValueCallbackAnimation(callback, new PointF());
            } else {
                this.anchorPoint.o((LottieValueCallback<PointF>) callback);
            }
        } else if (property == ViewConstants.END_POINT) {
            if (this.position == null) {
                this.position = new ValueCallbackAnimation(callback, new PointF());
            } else {
                this.position.o((LottieValueCallback<PointF>) callback);
            }
        } else {
            SplitDimensionPathAnimation pathAnimation;
            // TITLE_SIZE and SUBTITLE_SIZE act only when position is a
            // SplitDimensionPathAnimation. Otherwise such a key continues through the remaining
            // comparisons and returns false if it matches none of them.
            if (property == ViewConstants.TITLE_SIZE && this.position instanceof SplitDimensionPathAnimation) {
                pathAnimation = (SplitDimensionPathAnimation)this.position;
                pathAnimation.setXValueCallback((LottieValueCallback) callback);
            } else if (property == ViewConstants.SUBTITLE_SIZE && this.position instanceof SplitDimensionPathAnimation) {
                pathAnimation = (SplitDimensionPathAnimation)this.position;
                pathAnimation.setYValueCallback((LottieValueCallback) callback);
            } else if (property == ViewConstants.DEFAULT_HOLDER) {
                if (this.scale == null) {
                    this.scale = new ValueCallbackAnimation(callback, new ScaleXY());
                } else {
                    this.scale.o((LottieValueCallback<ScaleXY>) callback);
                }
            } else if (property == ViewConstants.SCALE_ONE) {
                if (this.rotation == null) {
                    this.rotation = new ValueCallbackAnimation(callback, 0.0F);
                } else {
                    this.rotation.o((LottieValueCallback<Float>) callback);
                }
            } else if (property == ViewConstants.THREE) {
                if (this.opacity == null) {
                    this.opacity = new ValueCallbackAnimation(callback, 100);
                } else {
                    this.opacity.o((LottieValueCallback<Integer>) callback);
                }
            } else if (property == ViewConstants.TWELVE_FLOAT) {
                if (this.startOpacity == null) {
                    this.startOpacity = new ValueCallbackAnimation(callback, 100.0F);
                } else {
                    this.startOpacity.o((LottieValueCallback<Float>) callback);
                }
            } else if (property == ViewConstants.TWELVE_POINT_ONE_FLOAT) {
                if (this.endOpacity == null) {
                    this.endOpacity = new ValueCallbackAnimation(callback, 100.0F);
                } else {
                    this.endOpacity.o((LottieValueCallback<Float>) callback);
                }
            } else if (property == ViewConstants.MIN_VALUE) {
                if (this.skew == null) {
                    // Skew, skew angle and the three rotation axes are created as a
                    // FloatValueAnimation holding one keyframe at 0. The callback then goes to o
                    // on both new and existing animations, unlike in the branches above.
                    this.skew = new FloatValueAnimation(Collections.singletonList(new Keyframe(0.0F)));
                }

                this.skew.o((LottieValueCallback<Float>) callback);
            } else if (property == ViewConstants.MIN_VALUE_ALIAS) {
                if (this.skewAngle == null) {
                    this.skewAngle = new FloatValueAnimation(Collections.singletonList(new Keyframe(0.0F)));
                }

                this.skewAngle.o((LottieValueCallback<Float>) callback);
            } else if (property == ViewConstants.SCALE_ONE_ONE) {
                if (this.xRotation == null) {
                    this.xRotation = new FloatValueAnimation(Collections.singletonList(new Keyframe(0.0F)));
                }

                this.xRotation.o((LottieValueCallback<Float>) callback);
            } else if (property == ViewConstants.SCALE_ONE_TWO) {
                if (this.yRotation == null) {
                    this.yRotation = new FloatValueAnimation(Collections.singletonList(new Keyframe(0.0F)));
                }

                this.yRotation.o((LottieValueCallback<Float>) callback);
            } else {
                // This is the last key checked. Any other property leaves every field unchanged
                // and returns false.
                if (property != ViewConstants.SCALE_ONE_THREE) {
                    return false;
                }

                if (this.zRotation == null) {
                    this.zRotation = new FloatValueAnimation(Collections.singletonList(new Keyframe(0.0F)));
                }

                this.zRotation.o((LottieValueCallback<Float>) callback);
            }
        }

        return true;
    }

    /**
     * Clears skewValues, which is allocated at construction.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; ++i) {
            this.skewValues[i] = 0.0F;
        }
    }

    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return this.opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return this.startOpacity;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return this.endOpacity;
    }

    /**
     * Takes the 2D path when each of xRotation, yRotation and zRotation is absent or exactly 0.
     * Otherwise it falls through to the 3D path below.
     */
    public Matrix getMatrix() {
        this.matrix.reset();
        if (this.xRotation == null || this.xRotation.getFloatValue() == 0.0F) {
            if (this.yRotation == null || this.yRotation.getFloatValue() == 0.0F) {
                if (this.zRotation == null || this.zRotation.getFloatValue() == 0.0F) {
                    // Each pre call multiplies on the right, so points are transformed in the
                    // reverse of this order: anchor offset, scale, skew, rotation, then position.
                    // Example: with anchor (10, 10), scale 2 and position (100, 0), the point (10,
                    // 10) goes to (0, 0), stays (0, 0) after scaling, then ends at (100, 0).
                    PointF position;
                    if (this.position != null) {
                        position = this.position.h();
                        if (position != null) {
                            float px = position.x;
                            float py = position.y;
                            if (px != 0.0F || py != 0.0F) {
                                this.matrix.preTranslate(px, py);
                            }
                        }
                    }

                    // Auto-orient takes precedence, so rotation is not read at all when autoOrient
                    // is true.
                    if (this.autoOrient) {
                        if (this.position != null) {
                            // The angle comes from two points read through h(): one before calling
                            // n(cx + 1.0E-4F) and one after. atan2 of their difference gives the
                            // angle, and n is then called again with cx, the value first read from
                            // f(). Example: samples (0, 0) and (1, 1) give atan2(1, 1) = 45
                            // degrees.
                            float cx = this.position.f();
                            position = this.position.h();
                            float px = position.x;
                            float py = position.y;
                            this.position.n(cx + 1.0E-4F);
                            PointF nextPosition = this.position.h();
                            this.position.n(cx);
                            double angle = Math.toDegrees(Math.atan2(nextPosition.y - py, nextPosition.x - px));
                            this.matrix.preRotate((float)angle);
                        }
                    } else if (this.rotation != null) {
                        float rotation;
                        // The rotation value is read through h() for a ValueCallbackAnimation and
                        // through getFloatValue otherwise, and the latter cast requires a
                        // FloatValueAnimation.
                        if (this.rotation instanceof ValueCallbackAnimation) {
                            rotation = this.rotation.h().floatValue();
                        } else {
                            rotation = ((FloatValueAnimation) this.rotation).getFloatValue();
                        }

                        if (rotation != 0.0F) {
                            this.matrix.preRotate(rotation);
                        }
                    }

                    if (this.skew != null) {
                        // skewX and skewY are the cosine and sine of (90 - skewAngle) degrees.
                        // With no skewAngle they are 0 and 1, which float rounding makes nearly
                        // equal to the values for a skewAngle of 0.
                        float skewX = this.skewAngle == null ? 0.0F : (float)Math.cos(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0F));
                        float skewY = this.skewAngle == null ? 1.0F : (float)Math.sin(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0F));
                        float tangent = (float)Math.tan(Math.toRadians(this.skew.getFloatValue()));
                        // Each matrix is filled from a zeroed array in row-major order, where
                        // index 1 is MSKEW_X and index 3 is MSKEW_Y. The first matrix is a
                        // rotation, the second a shear that adds tan(skew) times x to y, and the
                        // third the inverse of the first rotation. With skew 0 the tangent is 0,
                        // so the product is the identity up to rounding.
                        this.resetSkewValues();
                        this.skewValues[0] = skewX;
                        this.skewValues[1] = skewY;
                        this.skewValues[3] = -skewY;
                        this.skewValues[4] = skewX;
                        this.skewValues[8] = 1.0F;
                        this.skewMatrix.setValues(this.skewValues);
                        this.resetSkewValues();
                        this.skewValues[0] = 1.0F;
                        this.skewValues[3] = tangent;
                        this.skewValues[4] = 1.0F;
                        this.skewValues[8] = 1.0F;
                        this.skewMatrix2.setValues(this.skewValues);
                        this.resetSkewValues();
                        this.skewValues[0] = skewX;
                        this.skewValues[1] = -skewY;
                        this.skewValues[3] = skewY;
                        this.skewValues[4] = skewX;
                        this.skewValues[8] = 1.0F;
                        this.skewMatrix3.setValues(this.skewValues);
                        // preConcat yields skewMatrix3 * skewMatrix2 * skewMatrix. Points are
                        // therefore rotated, sheared, then rotated back before the rest of the
                        // matrix applies.
                        this.skewMatrix2.preConcat(this.skewMatrix);
                        this.skewMatrix3.preConcat(this.skewMatrix2);
                        this.matrix.preConcat(this.skewMatrix3);
                    }

                    if (this.scale != null) {
                        ScaleXY scale = this.scale.h();
                        // An exact (1, 1) scale is skipped, and a null from h() leaves scale out
                        // entirely.
                        if (scale != null && (scale.getScaleX() != 1.0F || scale.getScaleY() != 1.0F)) {
                            this.matrix.preScale(scale.getScaleX(), scale.getScaleY());
                        }
                    }

                    if (this.anchorPoint != null) {
                        PointF anchorPoint = this.anchorPoint.h();
                        if (anchorPoint != null) {
                            float ax = anchorPoint.x;
                            float ay = anchorPoint.y;
                            if (ax != 0.0F || ay != 0.0F) {
                                // The negated anchor moves the anchor point to the origin, so
                                // scale, skew and rotation all pivot around it.
                                this.matrix.preTranslate(-ax, -ay);
                            }
                        }
                    }

                    return this.matrix;
                }
            }
        }

        // The 3D path is reached when at least one of xRotation, yRotation or zRotation is
        // non-null with a nonzero value.
        float rx = this.xRotation != null ? this.xRotation.getFloatValue() : 0.0F;
        float ry = this.yRotation != null ? this.yRotation.getFloatValue() : 0.0F;
        float rz = this.zRotation != null ? this.zRotation.getFloatValue() : 0.0F;
        // Cosines are reused only when dirty is false and all three angles equal the cached ones.
        // Otherwise they are recomputed, with 0 degrees mapped straight to 1.0. Example: rx of 60
        // gives a cachedCosRotation of 0.5.
        if (!this.dirty && rx == this.cachedRotation && ry == this.cachedSkew && rz == this.cachedSkewAngle) {
            rx = this.cachedRotation;
            ry = this.cachedSkew;
            rz = this.cachedSkewAngle;
        } else {
            this.cachedRotation = rx;
            this.cachedSkew = ry;
            this.cachedSkewAngle = rz;
            this.cachedCosRotation = rx != 0.0F ? (float)Math.cos(Math.toRadians((double)rx)) : 1.0F;
            this.cachedCosSkew = ry != 0.0F ? (float)Math.cos(Math.toRadians((double)ry)) : 1.0F;
            this.dirty = false;
        }

        // A missing anchor or position is passed as null, and a missing scale as 1.0 on both axes.
        // Skew is not applied on this path.
        PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.h();
        PointF position = this.position == null ? null : this.position.h();
        ScaleXY scale = this.scale == null ? null : this.scale.h();
        float scaleX = scale == null ? 1.0F : scale.getScaleX();
        float scaleY = scale == null ? 1.0F : scale.getScaleY();
        MatrixUtils2.setTransform3d(this.matrix, anchorPoint, position, scaleX, scaleY, rx, ry, rz, this.cachedCosRotation, this.cachedCosSkew);
        return this.matrix;
    }

    /**
     * Scales each component by progress: position and rotation angles linearly, scale as a power,
     * so progress 0 gives the identity and progress 1 the full value. Example: scale 4 at progress
     * 0.5 gives 4^0.5 = 2. The anchor serves only as a rotation pivot, never as a translation, and
     * skew and autoOrient are not applied.
     */
    public Matrix getMatrixForProgress(float progress) {
        PointF position = this.position == null ? null : this.position.h();
        ScaleXY scale = this.scale == null ? null : this.scale.h();
        PointF anchor = this.anchorPoint == null ? null : this.anchorPoint.h();
        this.matrix.reset();
        if (position != null) {
            this.matrix.preTranslate(position.x * progress, position.y * progress);
        }

        float rx = this.xRotation != null ? this.xRotation.getFloatValue() * progress : 0.0F;
        float ry = this.yRotation != null ? this.yRotation.getFloatValue() * progress : 0.0F;
        float rz = this.zRotation != null ? this.zRotation.getFloatValue() * progress : 0.0F;
        // Any nonzero 3D angle replaces the plain rotation. z rotates about the anchor, then x and
        // y go through preRotate3d with a z of 0.
        if (rx != 0.0F || ry != 0.0F || rz != 0.0F) {
            float cosX = rx != 0.0F ? (float)Math.cos(Math.toRadians((double)rx)) : 1.0F;
            float cosY = ry != 0.0F ? (float)Math.cos(Math.toRadians((double)ry)) : 1.0F;
            if (rz != 0.0F) {
                this.matrix.preRotate(rz, anchor == null ? 0.0F : anchor.x, anchor == null ? 0.0F : anchor.y);
            }

            MatrixUtils2.preRotate3d(this.matrix, rx, ry, 0.0F, cosX, cosY);
        } else if (this.rotation != null) {
            // The plain rotation is scaled by progress and pivots on the anchor, or on the origin
            // when there is no anchor.
            float rotate = this.rotation.h().floatValue() * progress;
            float anchorX = anchor == null ? 0.0F : anchor.x;
            float anchorY = anchor == null ? 0.0F : anchor.y;
            this.matrix.preRotate(rotate, anchorX, anchorY);
        }

        if (scale != null) {
            this.matrix.preScale((float)Math.pow((double)scale.getScaleX(), (double)progress), (float)Math.pow((double)scale.getScaleY(), (double)progress));
        }

        return this.matrix;
    }

    /**
     * Passes the same progress to n of every non-null animation, in the order addAnimations uses.
     * The matrix field is untouched here and is rebuilt only by getMatrix or getMatrixForProgress.
     */
    public void setProgress(float progress) {
        if (this.opacity != null) {
            this.opacity.n(progress);
        }

        if (this.startOpacity != null) {
            this.startOpacity.n(progress);
        }

        if (this.endOpacity != null) {
            this.endOpacity.n(progress);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.n(progress);
        }

        if (this.position != null) {
            this.position.n(progress);
        }

        if (this.scale != null) {
            this.scale.n(progress);
        }

        if (this.rotation != null) {
            this.rotation.n(progress);
        }

        if (this.skew != null) {
            this.skew.n(progress);
        }

        if (this.skewAngle != null) {
            this.skewAngle.n(progress);
        }

        if (this.xRotation != null) {
            this.xRotation.n(progress);
        }

        if (this.yRotation != null) {
            this.yRotation.n(progress);
        }

        if (this.zRotation != null) {
            this.zRotation.n(progress);
        }

    }
}
