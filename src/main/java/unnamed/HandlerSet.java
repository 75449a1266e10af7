/*
 * Holds six optional one-argument Kotlin callbacks and provides one shared instance in which all
 * six are null. The mask constructor nulls the handlers chosen by bit, DEFAULT is built through
 * it, and both getDefault methods return that same instance. Equality compares each handler by
 * reference, so two sets built from different but equivalent lambdas are unequal.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;

public final class HandlerSet {

    /**
     * Any of the six may be null, as every one is in DEFAULT.
     */
    public final Function1<Object, Unit> firstHandler;
    public final Function1<Object, Unit> secondHandler;
    public final Function1<Object, Unit> thirdHandler;
    public final Function1<Object, Unit> fourthHandler;
    public final Function1<Object, Unit> fifthHandler;
    public final Function1<Object, Unit> sixthHandler;

    // Default-arguments constructor: each set bit in the mask leaves the matching handler null.
    public HandlerSet(Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the first handler, 2 the second, 4 the third, 8 the fourth, 0x10 the fifth
        // and 0x20 the sixth. Mask 5 nulls the first and third and keeps the rest. The marker
        // argument is never read.
        this((mask & 1) != 0 ? null : firstHandler, (mask & 2) != 0 ? null : secondHandler, (mask & 4) != 0 ? null : thirdHandler, (mask & 8) != 0 ? null : fourthHandler,
                (mask & 0x10) != 0 ? null : fifthHandler, (mask & 0x20) != 0 ? null : sixthHandler);
    }

    public HandlerSet(Function1<Object, Unit> firstHandler, Function1<Object, Unit> secondHandler, Function1<Object, Unit> thirdHandler, Function1<Object, Unit> fourthHandler, Function1<Object, Unit> fifthHandler, Function1<Object, Unit> sixthHandler) {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }

    /**
     * Uses != on the Function1 references, not equals(), so identity decides equality. This stays
     * consistent with hashCode, because identical references give identical hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HandlerSet)) {
            return false;
        } else {
            HandlerSet that = (HandlerSet) other;
            if (this.firstHandler != that.firstHandler) {
                return false;
            } else if (this.secondHandler != that.secondHandler) {
                return false;
            } else if (this.thirdHandler != that.thirdHandler) {
                return false;
            } else if (this.fourthHandler != that.fourthHandler) {
                return false;
            } else if (this.fifthHandler != that.fifthHandler) {
                return false;
            } else {
                return this.sixthHandler == that.sixthHandler;
            }
        }
    }

    /**
     * Folds the six handler hashes in field order, multiplying by 31 at each step, with null
     * counted as 0. DEFAULT, with every handler null, hashes to 0.
     */
    @Override
    public int hashCode() {
        Function1 handler = this.firstHandler;
        int sixthHash = 0;
        int firstHash;
        if (handler != null) {
            firstHash = handler.hashCode();
        } else {
            firstHash = 0;
        }

        handler = this.secondHandler;
        int secondHash;
        if (handler != null) {
            secondHash = handler.hashCode();
        } else {
            secondHash = 0;
        }

        handler = this.thirdHandler;
        int thirdHash;
        if (handler != null) {
            thirdHash = handler.hashCode();
        } else {
            thirdHash = 0;
        }

        handler = this.fourthHandler;
        int fourthHash;
        if (handler != null) {
            fourthHash = handler.hashCode();
        } else {
            fourthHash = 0;
        }

        handler = this.fifthHandler;
        int fifthHash;
        if (handler != null) {
            fifthHash = handler.hashCode();
        } else {
            fifthHash = 0;
        }

        handler = this.sixthHandler;
        if (handler != null) {
            sixthHash = handler.hashCode();
        }

        return ((((((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash) * 31 + fifthHash) * 31 + sixthHash));
    }

    /**
     * Gives instance-style access to the shared DEFAULT; neither constructor does anything else.
     */
    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        public final HandlerSet getDefault() {
            return HandlerSet.getDefault();
        }

    }

    /**
     * Static entry point whose getDefault() returns DEFAULT.
     */
    public static final HandlerSet.Factory factory = new HandlerSet.Factory(null);
    /**
     * Mask 63 sets all six low bits, so every handler is null whatever arguments are passed.
     */
    public static final HandlerSet DEFAULT = new HandlerSet(null, null, null, null, null, null, 63, null);

    public static final HandlerSet getDefault() {
        return DEFAULT;
    }

    public final Function1<Object, Unit> getFirstHandler() {
        return this.firstHandler;
    }

    public final Function1<Object, Unit> getSecondHandler() {
        return this.secondHandler;
    }

    public final Function1<Object, Unit> getThirdHandler() {
        return this.thirdHandler;
    }

    public final Function1<Object, Unit> getFourthHandler() {
        return this.fourthHandler;
    }

    public final Function1<Object, Unit> getFifthHandler() {
        return this.fifthHandler;
    }

    public final Function1<Object, Unit> getSixthHandler() {
        return this.sixthHandler;
    }

}
