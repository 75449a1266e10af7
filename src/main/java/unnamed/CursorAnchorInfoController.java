/*
 * Feeds cursor and text geometry to the input method. setLayoutState stores the latest layout,
 * text value, bounds and matrix callback. updateFlags records which parts to report and whether an
 * immediate or continuous update is wanted. dispatchUpdate builds a CursorAnchorInfo from the
 * stored state and sends it. Every public mutation happens under lock; dispatchUpdate takes no
 * lock itself and is reached only from inside those locked sections.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.inputmethod.CursorAnchorInfo;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

@TypeMarker
public final class CursorAnchorInfoController {
    public final Matrix androidMatrix;
    public final CursorAnchorInfo.Builder builder;
    public final InputMethodManagerWrapper inputConnection;
    public TextMetrics innerTextFieldBounds;
    /**
     * Set by an immediate request and cleared only after a successful dispatch. If no layout is
     * known yet, the request waits for the next setLayoutState.
     */
    public boolean isImmediateUpdatePending;
    /**
     * Monitor mode: while true, every setLayoutState call dispatches.
     */
    public boolean isPendingUpdate;
    public LayoutResult layoutResult;
    /**
     * Guards all mutable fields. dispatchUpdate relies on its callers already holding it.
     */
    public final Object lock;
    public final float[] matrixValues;
    public boolean showCharacterBounds;
    public boolean showEditorBounds;
    public boolean showInsertionMarker;
    public boolean showVisibleLineBounds;
    public TextFieldValue textFieldValue;
    public TextLayoutResult textLayout;
    public final PointTransform view;
    public TextMetrics decorationBoxBounds;
    public Function1<? super MatrixHolder, Unit> onMatrixChanged;

    /**
     * No-op matrix callback installed before the first setLayoutState.
     */
    public static final class InitialMatrixCallback implements Function1 {
        public static final InitialMatrixCallback instance = new InitialMatrixCallback();

        @Override
        public Object invoke(Object obj) {
            onMatrix(((MatrixHolder) obj).getValues());
            return Unit.INSTANCE;
        }

        public final void onMatrix(float[] matrix) {
        }
    }

    /**
     * No-op matrix callback installed by reset in place of the caller's callback.
     */
    public static final class ResetMatrixCallback implements Function1 {
        public static final ResetMatrixCallback instance = new ResetMatrixCallback();

        @Override
        public Object invoke(Object obj) {
            onMatrix(((MatrixHolder) obj).getValues());
            return Unit.INSTANCE;
        }

        public final void onMatrix(float[] matrix) {
        }
    }

    public CursorAnchorInfoController(PointTransform pointTransform, InputMethodManagerWrapper inputConnection) {
        this.view = pointTransform;
        this.inputConnection = inputConnection;
        this.lock = new Object();
        this.onMatrixChanged = InitialMatrixCallback.instance;
        this.builder = new CursorAnchorInfo.Builder();
        // One values buffer reused by every dispatch rather than allocated per update.
        this.matrixValues = MatrixHolder.createValues(null, 1, null);
        this.androidMatrix = new Matrix();
    }

    /**
     * Drops the layout data, the bounds and the callback, but keeps the flags. A pending immediate
     * or monitor request is therefore served by the next setLayoutState.
     */
    public final void reset() {
        synchronized (this.lock) {
            this.layoutResult = null;
            this.textFieldValue = null;
            this.textLayout = null;
            this.onMatrixChanged = ResetMatrixCallback.instance;
            this.innerTextFieldBounds = null;
            this.decorationBoxBounds = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void updateFlags(boolean immediate, boolean monitor, boolean includeInsertionMarker, boolean includeCharacterBounds, boolean includeEditorBounds, boolean includeLineBounds) {
        synchronized (this.lock) {
            this.showInsertionMarker = includeInsertionMarker;
            this.showCharacterBounds = includeCharacterBounds;
            this.showEditorBounds = includeEditorBounds;
            this.showVisibleLineBounds = includeLineBounds;
            if (immediate) {
                this.isImmediateUpdatePending = true;
                // With no layout yet, the immediate flag stays set and the next setLayoutState
                // sends the update.
                if (this.layoutResult != null) {
                    dispatchUpdate();
                }
            }
            // Recorded after any immediate dispatch and replaced on each call.
            this.isPendingUpdate = monitor;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void dispatchUpdate() {
        // When the connection is inactive nothing is sent and isImmediateUpdatePending stays true,
        // so a later setLayoutState tries again.
        if (!this.inputConnection.isActive()) {
            return;
        }
        // The order matters: the callback is invoked with the wrapped values, then
        // view.transformPoints changes matrixValues, and the result is loaded into androidMatrix
        // for the build.
        this.onMatrixChanged.invoke(MatrixHolder.fromValues(this.matrixValues));
        this.view.transformPoints(this.matrixValues);
        MatrixUtils.setValues(this.androidMatrix, this.matrixValues);
        this.inputConnection.updateCursorAnchorInfo(CursorAnchorInfoUtils.build(this.builder, this.layoutResult, this.textFieldValue, this.textLayout, this.androidMatrix, this.innerTextFieldBounds, this.decorationBoxBounds, this.showInsertionMarker, this.showCharacterBounds, this.showEditorBounds, this.showVisibleLineBounds));
        this.isImmediateUpdatePending = false;
    }

    public final void setLayoutState(LayoutResult layoutResult, TextFieldValue value, TextLayoutResult textLayoutResult, Function1<? super MatrixHolder, Unit> onMatrixChanged, TextMetrics innerTextFieldBounds, TextMetrics decorationBoxBounds) {
        synchronized (this.lock) {
            this.layoutResult = layoutResult;
            this.textFieldValue = value;
            this.textLayout = textLayoutResult;
            this.onMatrixChanged = onMatrixChanged;
            this.innerTextFieldBounds = innerTextFieldBounds;
            this.decorationBoxBounds = decorationBoxBounds;
            // Dispatches only when an immediate request waits or monitoring is on; otherwise the
            // state is just stored.
            if (this.isImmediateUpdatePending || this.isPendingUpdate) {
                dispatchUpdate();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
