/*
 * Draws a circular progress indicator whose filled arc widens with fillLevel and is centred on the
 * angle held in progress. onSizeChanged fits the arc square inside the view, derives the inset
 * stroke square and the angles, and then rebuilds the gradient. setProgress and setStrokeWidth
 * recompute the angles only when their value actually changes. updateAngles writes startAngle,
 * progressSweep and sweepAngle, which onDraw uses to paint the optional stroke arc, then the
 * progress arc, then the content.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class ArcProgressDrawable extends ProgressShape implements Strokeable {
    public float sweepAngle;
    public float radius;
    public float progress;

    public ArcProgressDrawable(ViewHost viewHost) {
        super(viewHost);
        initialize();
    }

    public ArcProgressDrawable(ViewHost viewHost, TypedArray attrs) {
        super(viewHost, attrs);
        initialize();
    }


    /**
     * Insets the stroke square by the stroke width on every side of arcRect, so it must be
     * refreshed whenever arcRect or strokeWidth changes.
     */
    private void updateStrokeBounds() {
        strokeRect.set(arcRect.left + strokeWidth, arcRect.top + strokeWidth,
                arcRect.right - strokeWidth, arcRect.bottom - strokeWidth);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh, int w, int h) {
        int cx = width / 2;
        int cy = height / 2;
        // Radius is half the shorter side; in a 200x100 view this gives radius 50, centre (100,
        // 50) and an arc square of (50, 0, 150, 100).
        radius = Math.min(width, height) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        updateStrokeBounds();
        updateAngles();
        // The gradient geometry follows arcRect, so it is rebuilt after the bounds change.
        this.applyGradient(arcRect);
        onLayoutChanged();
    }

    @Override
    public void applyColorScheme(StyleColors scheme) {

        // Without a scheme, the colour state lists are dropped and the paints fall back to the
        // plain base colours.
        if (scheme == null) {
            backgroundColorState = null;
            strokeColorState = null;
            progressColorState = null;
            backgroundPaint.setColor(backgroundColor);
            strokePaint.setColor(strokeColor);
            progressPaint.setColor(progressColor);
            host.postInvalidate();
        } else {
            updateColors();
            applyFillLevel(fillLevel);
            host.postInvalidate();
        }
    }

    @Override
    public void setProgress(float progress) {
        // An unchanged value returns early and skips the angle recalculation.
        if (this.progress == progress) {
            return ;
        }
        this.progress = progress;

        updateAngles();
    }


    @Override
    public void initialize() {
        super.initialize();
        // Seeds progress from startAngle once the superclass has initialised its fields.
        progress = startAngle;
    }


    @Override
    public void updateAngles() {
        float level = fillLevel;
        // Turns fillLevel into a signed chord distance from the centre: level 0 gives radius,
        // level 50 gives 0, and level 100 gives -radius.
        float internalRadius = radius - (level * radius * 2f) / 100;
        double r = Math.pow(radius, 2);
        double ir = Math.pow(internalRadius, 2);
        // Zero is handled directly because the formula below divides by internalRadius; that case
        // is a half circle.
        if (internalRadius == 0) {
            progressSweep = 180f;
        } else {
            // The expression reduces to 2 * acos(internalRadius / radius). For example, radius 50
            // at level 25 gives internalRadius 25, acos(0.5) = 60 degrees and a 120-degree sweep.
            progressSweep = (float) Math.toDegrees(Math.acos((r + ir - Math.pow(Math.sqrt(r - ir), 2)) / (2f * internalRadius * radius))) * 2f;
        }
        startAngle = progress - (progressSweep / 2f);
        // A positive stroke width gives a full ring; otherwise the stroke sweep is progressSweep -
        // 360, for example -240 for a 120-degree progress sweep.
        sweepAngle = strokeWidth <= 0 ? progressSweep - 360 : 360;
    }

    @Override
    public int getStrokeWidth() {
        return strokeWidth;
    }


    @Override
    public void setStrokeWidth(int width) {
        // While the stroke is disabled, width changes are ignored, and the stroke bounds and
        // angles keep their old values.
        if (strokeEnabled) {
            if (this.strokeWidth == width) {
                return;
            }
            strokeWidth = width;
            updateStrokeBounds();
            updateAngles();
        }
    }



    public void applyGradient(RectF rectF) {
        // Types -1 and 2 leave the paint shader untouched; type 1 builds a radial gradient, and
        // any other type builds a vertical linear one rotated by gradientAngle.
        if (gradientType != -1 && gradientType != 2) {
            // Create the new gradient
            if (gradientType != 1) {
                gradient = new LinearGradient(rectF.centerX(), rectF.top, rectF.centerX(),
                        rectF.bottom, gradientStartColor, gradientEndColor,
                        Shader.TileMode.CLAMP);
                rotateGradient(gradientAngle);
            } else {
                // The radial radius is half the rect height, and the gradient mirrors beyond that
                // distance.
                gradient = new RadialGradient(rectF.centerX(), rectF.centerY(), rectF.bottom - rectF.centerY(), gradientStartColor, gradientEndColor,
                        Shader.TileMode.MIRROR);
            }
            progressPaint.setShader(gradient);
        }
    }

    public void rotateGradient(float degrees) {
        // Radial gradients are not rotated; gradient must already exist, so applyGradient has to
        // run first.
        if (gradientType != -1 && gradientType != 1) {
            Matrix gradientMatrix = new Matrix();
            // Pivoting on the arc centre turns the gradient in place.
            gradientMatrix.postRotate(degrees, arcRect.centerX(), arcRect.centerY());
            gradient.setLocalMatrix(gradientMatrix);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the stroke arc
        if (strokeEnabled) {
            canvas.drawArc(strokeRect, startAngle, sweepAngle, false, strokePaint);
        }
        // Draw the arc for progress status
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);

        // Content is drawn last so it sits above both arcs.
        drawContent(canvas);
    }


    @Override
    public float getProgress() {
        return progress;
    }


}
