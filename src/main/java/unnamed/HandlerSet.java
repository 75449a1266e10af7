package unnamed;

/**
 * Holds six optional handlers. Equality compares each handler by reference, not by equals().
 * hashCode combines the handlers' own hashes, which agree for identical references.
 */
public final class HandlerSet {

    public final g28<Object, glm> firstHandler;
    public final g28<Object, glm> secondHandler;
    public final g28<Object, glm> thirdHandler;
    public final g28<Object, glm> fourthHandler;
    public final g28<Object, glm> fifthHandler;
    public final g28<Object, glm> sixthHandler;

    // Default-arguments constructor: each set bit in the mask leaves the matching handler null.
    public HandlerSet(g28 firstHandler, g28 secondHandler, g28 thirdHandler, g28 fourthHandler, g28 fifthHandler, g28 sixthHandler, int mask, z65 marker) {
        // Example: mask 5 sets bits 1 and 4, so firstHandler and thirdHandler become null whatever
        // was passed.
        this((mask & 1) != 0 ? null : firstHandler, (mask & 2) != 0 ? null : secondHandler, (mask & 4) != 0 ? null : thirdHandler, (mask & 8) != 0 ? null : fourthHandler,
                (mask & 0x10) != 0 ? null : fifthHandler, (mask & 0x20) != 0 ? null : sixthHandler);
    }

    public HandlerSet(g28<Object, glm> firstHandler, g28<Object, glm> secondHandler, g28<Object, glm> thirdHandler, g28<Object, glm> fourthHandler, g28<Object, glm> fifthHandler, g28<Object, glm> sixthHandler) {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }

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

    @Override
    public int hashCode() {
        g28 handler = this.firstHandler;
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

        // Folds the hashes with a multiplier of 31, with null counting as 0. The fold is
        // order-sensitive.
        return ((((((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash) * 31 + fifthHash) * 31 + sixthHash));
    }

    /**
     * Only exposes the shared DEFAULT.
     */
    public static final class Factory {

        public Factory(z65 marker) {
            this();
        }

        public Factory() {
        }

        public final HandlerSet getDefault() {
            return HandlerSet.getDefault();
        }

    }

    public static final HandlerSet.Factory factory = new HandlerSet.Factory(null);
    /**
     * Mask 63 sets all six bits (1+2+4+8+16+32), so every handler is null.
     */
    public static final HandlerSet DEFAULT = new HandlerSet(null, null, null, null, null, null, 63, null);

    /**
     * Always returns the same instance.
     */
    public static final HandlerSet getDefault() {
        return DEFAULT;
    }

    public final g28<Object, glm> getFirstHandler() {
        return this.firstHandler;
    }

    public final g28<Object, glm> getSecondHandler() {
        return this.secondHandler;
    }

    public final g28<Object, glm> getThirdHandler() {
        return this.thirdHandler;
    }

    public final g28<Object, glm> getFourthHandler() {
        return this.fourthHandler;
    }

    public final g28<Object, glm> getFifthHandler() {
        return this.fifthHandler;
    }

    public final g28<Object, glm> getSixthHandler() {
        return this.sixthHandler;
    }

}
