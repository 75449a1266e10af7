/*
 * Float helpers for one coordinate of a cubic Bézier curve: evaluating it at t, finding t values
 * where it turns, computing its range over t in [0,1], and solving for a t in [0,1] where it is
 * zero. Every candidate t passes the same clamp rule. A value within 1.05e-6 outside [0,1] is
 * snapped to the nearest end, and anything further out, or NaN, is rejected. bezierExtent chains
 * solveQuadratic and solveLinear into a shared collector array, then evaluates the curve at each
 * stored t and packs min and max with PackedRange.
 */
package unnamed;

public final class CubicBezier {
    /**
     * Stores v through the clamp rule and returns 1 if it was kept, 0 if not. It performs no
     * division itself.
     */
    public static final int solveLinear(final float v, final float[] collector, final int offset) {
        return storeClampedRoot(v, collector, offset);
    }

    /**
     * da, db and dc are the control values of the derivative, itself a quadratic Bézier, so its
     * zeros are the turning points. The collector needs room for three values from offset. For
     * example, with p0=0, p1=1, p2=1, p3=0: da=3, db=0, dc=-3 give the single root 0.5. The linear
     * term divides by zero and is rejected, and evaluateCubic(0.5) is 0.75, so min=0 and max=0.75.
     */
    public static final long bezierExtent(float p0, float p1, float p2, float p3, float[] collector, int offset) {
        float da = (p1 - p0) * 3.0F;
        float db = (p2 - p1) * 3.0F;
        float dc = (p3 - p2) * 3.0F;
        int rootCount = solveQuadratic(da, db, dc, collector, offset);
        float linearA = (db - da) * 2.0F;
        // Also adds the t where the linear second derivative is zero. When its two ends are equal,
        // the division yields an infinity or NaN, which the clamp rule rejects.
        rootCount += solveLinear(-linearA / ((dc - db) * 2.0F - linearA), collector, offset + rootCount);
        // The endpoints start the range, since the curve's extremes over [0,1] lie either at an
        // end or at a stored t.
        float min = Math.min(p0, p3);
        float max = Math.max(p0, p3);

        for(int i = 0; i < rootCount; ++i) {
            float v = evaluateCubic(p0, p1, p2, p3, collector[offset + i]);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }

        return PackedRange.pack(min, max);
    }

    /**
     * Expanding gives 3*p0*t*(1-t)^2 + 3*p1*t^2*(1-t) + t^3. This is the value, not the slope, of
     * a cubic Bézier running from 0 to 1 with inner controls p0 and p1. For example, p0=p1=0.5 at
     * t=0.5 returns 0.5.
     */
    public static final float cubicDerivative(float p0, float p1, float t) {
        float dc = p0 * -2.0F + p1;
        return (((p0 - p1 + 1.0F / 3.0F) * t + dc) * t + p0) * 3.0F * t;
    }

    /**
     * Converts the four control values to power-basis coefficients a*t^3 + b*t^2 + 3*(p1-p0)*t +
     * p0 and evaluates them in Horner form.
     */
    public static final float evaluateCubic(float p0, float p1, float p2, float p3, float t) {
        float a = p3 + 3.0F * (p1 - p2) - p0;
        float b = 3.0F * (p2 - 2.0F * p1 + p0);
        return (((a * t + b) * t + 3.0F * (p1 - p0)) * t + p0);
    }

    // Returns the first root of the cubic in [0, 1], or NaN when there is none.
    public static final float findBezierT(float p0, float p1, float p2, float p3) {
        // a, b and dc are the t^2, t and t^3 coefficients of the Bézier polynomial, whose constant
        // term is p0.
        double a = 3.0 * (p0 - 2.0 * p1 + p2);
        double b = 3.0 * (p1 - p0);
        double dc = 3.0 * (p1 - p2) - p0 + p3;
        final float MARGIN = 0.00000105F;
        // A near-zero cubic term drops to a quadratic, and then to a linear equation. With all
        // three terms near zero there is nothing to solve, and the result is NaN.
        if (Math.abs(dc - 0.0) < 1.0E-7D) {
            if (Math.abs(a - 0.0) < 1.0E-7D) {
                if (Math.abs(b - 0.0) < 1.0E-7D) {
                    return Float.NaN;
                } else {
                    // Linear root. For example, p0=-0.5, p1=0, p2=0.5, p3=1 gives b=1.5 and
                    // t=0.5/1.5≈0.333.
                    float raw = (float) (-p0 / b);
                    float solution = raw;
                    if (raw < 0.0F) {
                        solution = 0.0F;
                    }
                    if (solution > 1.0F) {
                        solution = 1.0F;
                    }
                    if (Math.abs(solution - raw) > MARGIN) {
                        return Float.NaN;
                    } else {
                        return solution;
                    }
                }
            } else {
                // A negative discriminant makes sqrt NaN; both candidates then stay NaN and NaN is
                // returned.
                double sqrt = Math.sqrt(b * b - 4.0 * a * p0);
                double denominator = a * 2.0;
                float raw = (float) ((sqrt - b) / denominator);
                float solution = raw;
                if (raw < 0.0F) {
                    solution = 0.0F;
                }
                if (solution > 1.0F) {
                    solution = 1.0F;
                }
                if (Math.abs(solution - raw) > MARGIN) {
                    solution = Float.NaN;
                }
                if (!Float.isNaN(solution)) {
                    return solution;
                } else {
                    raw = (float) ((-b - sqrt) / denominator);
                    solution = raw;
                    if (raw < 0.0F) {
                        solution = 0.0F;
                    }
                    if (solution > 1.0F) {
                        solution = 1.0F;
                    }
                    if (Math.abs(solution - raw) > MARGIN) {
                        return Float.NaN;
                    } else {
                        return solution;
                    }
                }
            }
        } else {
            // Cardano's method on the cubic divided through by its leading coefficient; shift
            // undoes the depressing substitution.
            double a3 = a / dc;
            double b3 = b / dc;
            double q = (b3 * 3.0 - a3 * a3) / 9.0;
            double r = (2.0 * a3 * a3 * a3 - 9.0 * a3 * b3 + p0 / dc * 27.0) / 54.0;
            double q3 = q * q * q;
            double discriminant = r * r + q3;
            double shift = a3 / 3.0;
            // Three distinct real roots, taken from the trigonometric form at phi/3, (phi+2π)/3
            // and (phi+4π)/3. The first one inside [0,1] in that order is returned, not
            // necessarily the smallest.
            if (discriminant < 0.0) {
                double mp3 = Math.sqrt(-q3);
                double cosPhi = -r / mp3;
                // Rounding can push -r/mp3 just outside [-1,1], which would make acos return NaN,
                // so it is clamped.
                if (cosPhi < -1.0) {
                    cosPhi = -1.0;
                }

                double phi = Math.acos(cosPhi > 1.0 ? 1.0 : cosPhi);
                double t1 = MathUtils.cbrt((float) mp3) * 2.0F;
                float raw = (float) (Math.cos(phi / 3.0) * t1 - shift);
                float solution = raw;
                if (raw < 0.0F) {
                    solution = 0.0F;
                }

                if (solution > 1.0F) {
                    solution = 1.0F;
                }

                if (Math.abs(solution - raw) > MARGIN) {
                    solution = Float.NaN;
                }

                if (!Float.isNaN(solution)) {
                    return solution;
                } else {
                    raw = (float) (Math.cos((6.283185307179586 + phi) / 3.0) * t1 - shift);
                    solution = raw;
                    if (raw < 0.0F) {
                        solution = 0.0F;
                    }

                    if (solution > 1.0F) {
                        solution = 1.0F;
                    }

                    if (Math.abs(solution - raw) > MARGIN) {
                        solution = Float.NaN;
                    }

                    if (!Float.isNaN(solution)) {
                        return solution;
                    } else {
                        raw = (float) (t1 * Math.cos((phi + 12.566370614359172) / 3.0) - shift);
                        solution = raw;
                        if (raw < 0.0F) {
                            solution = 0.0F;
                        }

                        if (solution > 1.0F) {
                            solution = 1.0F;
                        }

                        if (Math.abs(solution - raw) > MARGIN) {
                            return Float.NaN;
                        } else {
                            return solution;
                        }
                    }
                }
            } else if (discriminant == 0.0) {
                float u1 = -MathUtils.cbrt((float) r);
                float shiftF = (float) shift;
                float raw = 2.0F * u1 - shiftF;
                float solution = raw;
                if (raw < 0.0F) {
                    solution = 0.0F;
                }

                if (solution > 1.0F) {
                    solution = 1.0F;
                }

                if (Math.abs(solution - raw) > MARGIN) {
                    solution = Float.NaN;
                }

                if (!Float.isNaN(solution)) {
                    return solution;
                } else {
                    raw = -u1 - shiftF;
                    solution = raw;
                    if (raw < 0.0F) {
                        solution = 0.0F;
                    }

                    if (solution > 1.0F) {
                        solution = 1.0F;
                    }

                    if (Math.abs(solution - raw) > MARGIN) {
                        return Float.NaN;
                    }

                    return solution;
                }
            } else {
                // One real root, from the sum of the two cube roots.
                double sd = Math.sqrt(discriminant);
                float raw = (float) (MathUtils.cbrt((float) (-r + sd)) - MathUtils.cbrt((float) (r + sd)) - shift);
                float solution = raw;
                if (raw < 0.0F) {
                    solution = 0.0F;
                }

                if (solution > 1.0F) {
                    solution = 1.0F;
                }

                if (Math.abs(solution - raw) > MARGIN) {
                    return Float.NaN;
                }

                return solution;
            }
        }
    }

    /**
     * a, b and c are the control values of a quadratic Bézier, and the roots are (a - b ± sqrt(b*b
     * - a*c)) / (a - 2b + c). When that denominator is zero, the curve is linear with root
     * (2b-c)/(2b-2c), or has no root at all when b equals c. For example, (3, 0, -3) gives 3/6 =
     * 0.5.
     */
    public static final int solveQuadratic(float a, float b, float c, float[] collector, int offset) {
        double ad = a;
        double bd = b;
        double cd = c;
        double denom = ad - 2.0 * bd + cd;
        if (denom == 0.0) {
            if (bd == cd) {
                return 0;
            } else {
                return storeClampedRoot((float) ((2.0 * bd - cd) / (2.0 * bd - cd * 2.0)), collector, offset);
            }
        } else {
            // If b*b-a*c is negative, sqrt gives NaN, both candidates are rejected and the count
            // is 0.
            double sroot = -Math.sqrt(bd * bd - ad * cd);
            int count = 0;
            count += storeClampedRoot((float) (-(sroot + (-ad + bd)) / denom), collector, offset + count);
            count += storeClampedRoot((float) ((sroot - (-ad + bd)) / denom), collector, offset + count);
            // Two kept roots are sorted ascending. Equal roots are counted once, and the parameter
            // a is reused as scratch space.
            if (count > 1) {
                a = collector[offset];
                float secondRoot = collector[offset + 1];
                if (a > secondRoot) {
                    collector[offset] = secondRoot;
                    collector[offset + 1] = a;
                } else if (a == secondRoot) {
                    --count;
                }

                return count;
            } else {
                return count;
            }
        }
    }

    /**
     * Always writes the slot, even a rejected NaN; the returned count tells the caller whether to
     * advance offset. For example, -0.000001 snaps to 0 and counts, while -0.01 is stored as NaN
     * and does not.
     */
    public static final int storeClampedRoot(float rawValue, float[] collector, int offset) {
        float value = rawValue;
        if (rawValue < 0.0F) {
            value = 0.0F;
        }

        if (rawValue > 1.0F) {
            value = 1.0F;
        }

        // The negated comparison also sends a NaN input to the NaN branch, because comparisons
        // with NaN are false.
        if (!(Math.abs(value - rawValue) > 1.05E-6F)) {
            rawValue = value;
        } else {
            rawValue = Float.NaN;
        }

        collector[offset] = rawValue;
        return !Float.isNaN(rawValue) ? 1 : 0;
    }
}
