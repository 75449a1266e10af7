/*
 * Immutable set of keyboard options, with equality, hashing and text built from its fields: single
 * line, capitalization, autocorrect, keyboard type, IME action and hint locales. The defaults
 * constructor picks a library default for each parameter whose bit is set, and Default is the
 * instance with every bit set. platformImeOptions is accepted by each constructor but not stored.
 * As a result, getPlatformImeOptions returns null and that value takes no part in equality,
 * hashing or toString.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImeOptions {
    public static final Companion Companion = new Companion(null);
    /**
     * 127 sets all seven bits, so every argument passed here is replaced: autoCorrect ends up true
     * and hintLocales comes from LocaleList.Companion.b().
     */
    public static final ImeOptions Default = new ImeOptions(false, 0, false, 0, 0, null, null, 127, null);
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final LocaleList hintLocales;

    /**
     * Bits map to parameters in order: 1 singleLine (false), 2 capitalization, 4 autoCorrect
     * (true), 8 keyboardType, 0x10 imeAction, 0x20 platformImeOptions (null) and 0x40 hintLocales.
     * For example, defaults 0x14 replaces autoCorrect and imeAction and keeps the rest.
     */
    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, PlatformImeOptions platformImeOptions, LocaleList hintLocales, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? false : singleLine, (defaults & 2) != 0 ? KeyboardCapitalization.Companion.b() : capitalization, (defaults & 4) != 0 ? true : autoCorrect,
                (defaults & 8) != 0 ? KeyboardType.Companion.w() : keyboardType, (defaults & 0x10) != 0 ? ImeAction.Companion.a() : imeAction, (defaults & 0x20) != 0 ? null : platformImeOptions,
                (defaults & 0x40) != 0 ? LocaleList.Companion.b() : hintLocales, null);
    }

    public static final ImeOptions getDefault() {
        return Default;
    }

    public final boolean getAutoCorrect() {
        return this.autoCorrect;
    }

    public final int getCapitalization() {
        return this.capitalization;
    }

    public final LocaleList getHintLocales() {
        return this.hintLocales;
    }

    public final int getImeAction() {
        return this.imeAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeOptions)) {
            return false;
        }
        ImeOptions other = (ImeOptions) obj;
        // capitalization, keyboardType and imeAction are ints compared through
        // KeyboardCapitalization.i, KeyboardType.D and ImeAction.m rather than with ==.
        if (this.singleLine != other.singleLine || !KeyboardCapitalization.i(this.capitalization, other.capitalization) || this.autoCorrect != other.autoCorrect || !KeyboardType.D(this.keyboardType, other.keyboardType) || !ImeAction.m(this.imeAction, other.imeAction) || !Intrinsics.areEqual(null, null) || !Intrinsics.areEqual(this.hintLocales, other.hintLocales)) {
            return false;
        }
        return true;
    }

    public final int getKeyboardType() {
        return this.keyboardType;
    }

    public final PlatformImeOptions getPlatformImeOptions() {
        return null;
    }

    public final boolean getSingleLine() {
        return this.singleLine;
    }

    @Override
    public int hashCode() {
        // Multiplying by 961 is the same as multiplying by 31, adding 0 for the platform options,
        // and multiplying by 31 again before hintLocales is added.
        return ((((((((Boolean.hashCode(this.singleLine) * 31) + KeyboardCapitalization.j(this.capitalization)) * 31) + Boolean.hashCode(this.autoCorrect)) * 31) + KeyboardType.E(this.keyboardType)) * 31) + ImeAction.n(this.imeAction)) * 961 + this.hintLocales.hashCode();
    }

    @Override
    public String toString() {
        return "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + KeyboardCapitalization.k(this.capitalization) + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + KeyboardType.F(this.keyboardType) + ", imeAction=" + ImeAction.o(this.imeAction) + ", platformImeOptions=null, hintLocales=" + this.hintLocales + ')';
    }

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, PlatformImeOptions platformImeOptions, LocaleList hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, PlatformImeOptions platformImeOptions, LocaleList hintLocales, DefaultConstructorMarker marker) {
        this(singleLine, capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions, hintLocales);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared Default instance, not a new one.
         */
        public final ImeOptions getDefault() {
            return ImeOptions.getDefault();
        }

        public Companion() {
        }
    }
}
