/*
 * Gives one API for hiding and showing system bars and switching their light appearance, picking a
 * strategy by SDK level at construction. Every public method forwards to the single Impl chosen in
 * the constructor. Below SDK 30 the strategies set decor view visibility bits and window flags
 * directly. From 30 they go through a WindowInsetsController, still using decor view bits for
 * appearance when a Window is known, and from 35 only the controller is used. Inset type 8 is
 * always handed to WindowInsetsHelper instead of the platform.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    /**
     * Chosen once in the constructor and never replaced.
     */
    public final Impl impl;

    public WindowInsetsControllerCompat(final Window window, final View view) {
        final WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(view);
        // Checks run from the highest level down, so each device gets the newest strategy it
        // qualifies for: SDK 33 gets Api30Impl, 27 gets Api26Impl, and 24 gets Api23Impl.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(window, this, windowInsetsHelper);
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30Impl(window, this, windowInsetsHelper);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new Api26Impl(window, windowInsetsHelper);
            return;
        }
        this.impl = new Api23Impl(window, windowInsetsHelper);
    }

    @Deprecated
    public static WindowInsetsControllerCompat wrap(final WindowInsetsController windowInsetsController) {
        return new WindowInsetsControllerCompat(windowInsetsController);
    }

    @Deprecated
    public WindowInsetsControllerCompat(final WindowInsetsController windowInsetsController) {
        // Without a Window, the Api30Impl window field stays null, so its appearance methods
        // always use the controller.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(windowInsetsController, this, new WindowInsetsHelper(windowInsetsController));
            return;
        }
        this.impl = new Api30Impl(windowInsetsController, this, new WindowInsetsHelper(windowInsetsController));
    }

    public void hide(final int n) {
        this.impl.hide(n);
    }

    public boolean isAppearanceLightStatusBars() {
        return this.impl.isAppearanceLightStatusBars();
    }

    public void setAppearanceLightNavigationBars(final boolean b) {
        this.impl.setAppearanceLightNavigationBars(b);
    }

    public void setAppearanceLightStatusBars(final boolean b) {
        this.impl.setAppearanceLightStatusBars(b);
    }

    public void show(final int n) {
        this.impl.show(n);
    }

    public static class Api23Impl extends BaseImpl
    {
        public Api23Impl(final Window window, final WindowInsetsHelper windowInsetsHelper) {
            super(window, windowInsetsHelper);
        }

        @Override
        public boolean isAppearanceLightStatusBars() {
            // 0x2000 equals 8192, the bit the setter adds, so this reads back what
            // setAppearanceLightStatusBars(true) wrote.
            return (this.window.getDecorView().getSystemUiVisibility() & 0x2000) != 0x0;
        }

        @Override
        public void setAppearanceLightStatusBars(final boolean b) {
            // Turning on clears window flag 67108864 and adds Integer.MIN_VALUE (only the top bit)
            // before setting 8192. Turning off clears only 8192 and leaves the window flags as
            // they were changed.
            if (b) {
                this.clearWindowFlags(67108864);
                this.addWindowFlags(Integer.MIN_VALUE);
                this.addSystemUiFlags(8192);
                return;
            }
            this.clearSystemUiFlags(8192);
        }
    }

    /**
     * Adds navigation bar handling with the same pattern, using window flag 134217728 and bit 16.
     * Api23Impl inherits the empty method from Impl, so the navigation setter does nothing there.
     */
    public static class Api26Impl extends Api23Impl
    {
        public Api26Impl(final Window window, final WindowInsetsHelper windowInsetsHelper) {
            super(window, windowInsetsHelper);
        }

        @Override
        public void setAppearanceLightNavigationBars(final boolean b) {
            if (b) {
                this.clearWindowFlags(134217728);
                this.addWindowFlags(Integer.MIN_VALUE);
                this.addSystemUiFlags(16);
                return;
            }
            this.clearSystemUiFlags(16);
        }
    }

    public static class Api30Impl extends Impl
    {
        public final WindowInsetsController controller;
        public final WindowInsetsControllerCompat compat;
        public final WindowInsetsHelper insetsHelper;
        /**
         * Not final: the Window constructor assigns it after delegating, and it stays null when
         * the object is built from a bare controller.
         */
        public Window window;
        public final SimpleArrayMap<Object, WindowInsetsController.OnControllableInsetsChangedListener> listeners;

        public Api30Impl(final Window window, final WindowInsetsControllerCompat windowInsetsControllerCompat, final WindowInsetsHelper windowInsetsHelper) {
            this(window.getInsetsController(), windowInsetsControllerCompat, windowInsetsHelper);
            this.window = window;
        }

        public Api30Impl(final WindowInsetsController controller, final WindowInsetsControllerCompat compat, final WindowInsetsHelper insetsHelper) {
            this.listeners = new SimpleArrayMap<Object, WindowInsetsController.OnControllableInsetsChangedListener>();
            this.controller = controller;
            this.compat = compat;
            this.insetsHelper = insetsHelper;
        }

        public final boolean isAppearance(final int n, final int n2) {
            // With a Window, appearance is read from decor view bits n; without one, from the
            // controller's appearance bits n2. setSystemBarsAppearance(0, 0) passes a zero mask,
            // which changes no bits, before that read.
            if (this.window != null) {
                if ((this.window.getDecorView().getSystemUiVisibility() & n) != 0x0) {
                    return true;
                }
                return false;
            }
            else {
                this.controller.setSystemBarsAppearance(0, 0);
                if ((this.controller.getSystemBarsAppearance() & n2) != 0x0) {
                    return true;
                }
                return false;
            }
        }

        public final void setAppearance(final boolean b, final int n, final int n2) {
            // Mirrors isAppearance: with a Window, decor view bits n are set or cleared; otherwise
            // n2 is written under mask n2, so other appearance bits stay as they are.
            if (this.window != null) {
                if (b) {
                    this.addSystemUiFlags(n);
                }
                else {
                    this.clearSystemUiFlags(n);
                }
            }
            else {
                final WindowInsetsController controller = this.controller;
                if (b) {
                    controller.setSystemBarsAppearance(n2, n2);
                }
                else {
                    controller.setSystemBarsAppearance(0, n2);
                }
            }
        }

        public void addSystemUiFlags(final int n) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(n | decorView.getSystemUiVisibility());
        }

        public void clearSystemUiFlags(final int n) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(~n & decorView.getSystemUiVisibility());
        }

        @Override
        public void hide(final int n) {
            // Type 8 goes to the helper; the controller gets the remaining types.
            if ((n & 0x8) != 0x0) {
                this.insetsHelper.hide();
            }
            // 0xFFFFFFF7 keeps every bit except 8. Example: n = 9 calls the helper's hide and then
            // controller.hide(1).
            this.controller.hide(n & 0xFFFFFFF7);
        }

        @Override
        public boolean isAppearanceLightStatusBars() {
            // Reads decor view bit 8192 when a Window is known and controller bit 8 otherwise; the
            // setter below writes the same pair.
            return this.isAppearance(8192, 8);
        }

        @Override
        public void setAppearanceLightNavigationBars(final boolean b) {
            this.setAppearance(b, 16, 16);
        }

        @Override
        public void setAppearanceLightStatusBars(final boolean b) {
            this.setAppearance(b, 8192, 8);
        }

        @Override
        public void show(final int n) {
            if ((n & 0x8) != 0x0) {
                this.insetsHelper.show();
            }
            this.controller.show(n & 0xFFFFFFF7);
        }
    }

    /**
     * Adds nothing to Api30Impl; the constructors here create it only as the parent of Api35Impl.
     */
    public static class Api31Impl extends Api30Impl
    {
        public Api31Impl(final Window window, final WindowInsetsControllerCompat windowInsetsControllerCompat, final WindowInsetsHelper windowInsetsHelper) {
            super(window, windowInsetsControllerCompat, windowInsetsHelper);
        }

        public Api31Impl(final WindowInsetsController windowInsetsController, final WindowInsetsControllerCompat windowInsetsControllerCompat, final WindowInsetsHelper windowInsetsHelper) {
            super(windowInsetsController, windowInsetsControllerCompat, windowInsetsHelper);
        }
    }

    public static class Api35Impl extends Api31Impl
    {
        public Api35Impl(final Window window, final WindowInsetsControllerCompat windowInsetsControllerCompat, final WindowInsetsHelper windowInsetsHelper) {
            super(window, windowInsetsControllerCompat, windowInsetsHelper);
        }

        public Api35Impl(final WindowInsetsController windowInsetsController, final WindowInsetsControllerCompat windowInsetsControllerCompat, final WindowInsetsHelper windowInsetsHelper) {
            super(windowInsetsController, windowInsetsControllerCompat, windowInsetsHelper);
        }

        @Override
        public boolean isAppearanceLightStatusBars() {
            // Ignores any Window and reads the controller's bit 8, the same bit the setter below
            // writes.
            if ((this.controller.getSystemBarsAppearance() & 0x8) != 0x0) {
                return true;
            }
            return false;
        }

        @Override
        public void setAppearanceLightNavigationBars(final boolean b) {
            int n;
            if (b) {
                n = 16;
            }
            else {
                n = 0;
            }
            // The mask is always 16, so passing false clears only that bit through
            // setSystemBarsAppearance(0, 16).
            this.controller.setSystemBarsAppearance(n, 16);
        }

        @Override
        public void setAppearanceLightStatusBars(final boolean b) {
            int n;
            if (b) {
                n = 8;
            }
            else {
                n = 0;
            }
            this.controller.setSystemBarsAppearance(n, 8);
        }
    }

    /**
     * Shared base below SDK 30: holds the Window and helper and maps inset types to visibility
     * bits one bit at a time.
     */
    public static class BaseImpl extends Impl
    {
        public final Window window;
        public final WindowInsetsHelper insetsHelper;

        public BaseImpl(final Window window, final WindowInsetsHelper insetsHelper) {
            this.window = window;
            this.insetsHelper = insetsHelper;
        }

        public void addSystemUiFlags(final int n) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(n | decorView.getSystemUiVisibility());
        }

        public void addWindowFlags(final int n) {
            this.window.addFlags(n);
        }

        public void clearSystemUiFlags(final int n) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(~n & decorView.getSystemUiVisibility());
        }

        public void clearWindowFlags(final int n) {
            this.window.clearFlags(n);
        }

        public final void applyFlag(final int n) {
            // Only types 1, 2 and 8 have an effect: 1 adds visibility bit 4, 2 adds bit 2, and 8
            // hides through the helper; other bits are ignored.
            if (n == 1) {
                this.addSystemUiFlags(4);
            }
            else if (n == 2) {
                this.addSystemUiFlags(2);
            }
            else if (n == 8) {
                this.insetsHelper.hide();
            }
        }

        public final void removeFlag(final int n) {
            // Undoes applyFlag; type 1 also clears window flag 1024, which applyFlag never sets.
            if (n == 1) {
                this.clearSystemUiFlags(4);
                this.clearWindowFlags(1024);
            }
            else if (n == 2) {
                this.clearSystemUiFlags(2);
            }
            else if (n == 8) {
                this.insetsHelper.show();
            }
        }

        @Override
        public void hide(final int n) {
            // Visits bits 1, 2, 4 up to 512 in order, ten in all; bits above 512 are ignored.
            // Example: n = 3 adds bit 4 and then bit 2.
            for (int i = 1; i <= 512; i <<= 1) {
                if ((i & n) != 0x0) {
                    this.applyFlag(i);
                }
            }
        }

        @Override
        public void show(final int n) {
            for (int i = 1; i <= 512; i <<= 1) {
                if ((i & n) != 0x0) {
                    this.removeFlag(i);
                }
            }
        }
    }

    /**
     * Fallback base where throw null raises NullPointerException. Every subclass the constructors
     * build overrides these throwing methods, and the navigation setter here does nothing.
     */
    public static class Impl
    {
        public boolean isAppearanceLightStatusBars() {
            throw null;
        }

        public void setAppearanceLightNavigationBars(final boolean b) {
        }

        public void setAppearanceLightStatusBars(final boolean b) {
            throw null;
        }

        public void hide(final int n) {
            throw null;
        }

        public void show(final int n) {
            throw null;
        }
    }
}
