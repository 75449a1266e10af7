/*
 * Holds one Activity and, when s receives ON_DESTROY, reaches into that Activity's
 * InputMethodManager by reflection. Three private fields are looked up once through a shared Lazy,
 * and the resulting accessor serves every instance through Holder. If any field is missing,
 * NoOpAccessor makes each later event do nothing. Otherwise ReflectiveAccessor reads the lock
 * object and the served view, and nulls the next served view while holding that lock.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class InputMethodLeakFixer implements androidx.lifecycle.k
{
    public static final Holder Companion;
    /**
     * Kotlin's lazy in its default mode runs createAccessor at most once under a lock and caches
     * the result, so a failed lookup stays cached as NoOpAccessor.
     */
    public static final Lazy<ServedViewAccessor> accessorProvider;
    public final Activity activity;

    static {
        Companion = new Holder(null);
        accessorProvider = LazyKt.lazy(InputMethodLeakFixer::createAccessor);
    }

    public InputMethodLeakFixer(final Activity activity) {
        this.activity = activity;
    }

    /**
     * All three lookups must succeed before an accessor is built; if any field is absent,
     * NoSuchFieldException yields the shared NoOpAccessor, whose null lock makes s stop before it
     * synchronizes.
     */
    public static ServedViewAccessor createAccessor() {
        try {
            final Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
            declaredField.setAccessible(true);
            final Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
            declaredField2.setAccessible(true);
            final Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
            declaredField3.setAccessible(true);
            // The argument order is handler, served view, next served view, which matches
            // ReflectiveAccessor's constructor.
            return new ReflectiveAccessor(declaredField3, declaredField, declaredField2);
        }
        catch (final NoSuchFieldException ignored) {
            return NoOpAccessor.INSTANCE;
        }
    }

    public static final Lazy getAccessorProvider() {
        return accessorProvider;
    }

    // On destroy, drops the input method manager's pending reference when its served view is detached,
    // so the destroyed activity is not kept alive.
    @Override
    public void s(final kta lifecycleOwner, final androidx.lifecycle.g.a event) {
        if (event == androidx.lifecycle.g.a.ON_DESTROY) {
            final InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
            final ServedViewAccessor accessor = InputMethodLeakFixer.Companion.getAccessor();
            // The object held in mH serves as the monitor; with NoOpAccessor, or when the read
            // fails, it is null and the method ends.
            final Object lock = accessor.getServedViewLock(inputMethodManager);
            if (lock != null) {
                boolean cleared;
                // The served view is read and the next served view is cleared under one monitor,
                // so code that synchronizes on the same object cannot change the state between the
                // check and the write.
                synchronized (lock) {
                    final View servedView = accessor.getServedView(inputMethodManager);
                    if (servedView == null) {
                        return;
                    }
                    // No served view, or one still attached to a window, ends the method; only a
                    // detached served view leads to the clear.
                    if (servedView.isAttachedToWindow()) {
                        return;
                    }
                    cleared = accessor.clearNextServedView(inputMethodManager);
                }
                // isActive() is called after the monitor is released and only when the field write
                // succeeded; its return value is discarded.
                if (cleared) {
                    inputMethodManager.isActive();
                }
            }
        }
    }

    /**
     * Wraps the three reflective operations so s runs the same steps whether the fields were found
     * or not.
     */
    public abstract static class ServedViewAccessor
    {
        public ServedViewAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public ServedViewAccessor() {
        }

        public abstract boolean clearNextServedView(final InputMethodManager p0);

        public abstract View getServedView(final InputMethodManager p0);

        public abstract Object getServedViewLock(final InputMethodManager p0);
    }

    public static final class Holder
    {
        public Holder(DefaultConstructorMarker marker) {
            this();
        }

        public final ServedViewAccessor getAccessor() {
            return (ServedViewAccessor) InputMethodLeakFixer.getAccessorProvider().getValue();
        }

        public Holder() {
        }
    }

    public static final class NoOpAccessor extends ServedViewAccessor
    {
        public static final NoOpAccessor INSTANCE;

        static {
            INSTANCE = new NoOpAccessor();
        }

        public NoOpAccessor() {
            super(null);
        }

        @Override
        public boolean clearNextServedView(final InputMethodManager inputMethodManager) {
            return false;
        }

        @Override
        public Object getServedViewLock(final InputMethodManager inputMethodManager) {
            return null;
        }

        @Override
        public View getServedView(final InputMethodManager inputMethodManager) {
            return null;
        }
    }

    /**
     * Turns each access failure into null or false instead of throwing, so s treats an
     * inaccessible field the same as a missing lock or view.
     */
    public static final class ReflectiveAccessor extends ServedViewAccessor
    {
        public final Field handlerField;
        public final Field nextServedViewField;
        public final Field servedViewField;

        public ReflectiveAccessor(final Field handlerField, final Field servedViewField, final Field nextServedViewField) {
            super(null);
            this.handlerField = handlerField;
            this.servedViewField = servedViewField;
            this.nextServedViewField = nextServedViewField;
        }

        @Override
        public boolean clearNextServedView(final InputMethodManager inputMethodManager) {
            try {
                // Only mNextServedView is set to null; mServedView keeps its value.
                this.nextServedViewField.set(inputMethodManager, null);
                return true;
            }
            catch (IllegalAccessException ex) {
                return false;
            }
        }

        @Override
        public Object getServedViewLock(final InputMethodManager inputMethodManager) {
            try {
                return this.handlerField.get(inputMethodManager);
            }
            catch (IllegalAccessException ex) {
                return null;
            }
        }

        @Override
        public View getServedView(final InputMethodManager inputMethodManager) {
            try {
                return (View)this.servedViewField.get(inputMethodManager);
            }
            catch (ClassCastException ex) {
                return null;
            }
            catch (IllegalAccessException ex2) {
                return null;
            }
        }
    }
}
