package unnamed;

/**
 * The area a tile layer or tile provider covers, as read from the online config (minX, minY, maxX,
 * maxY). Doubles, so whole and fractional values both parse. Equality covers all four values.
 */
public final class TileBounds {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;

    public TileBounds(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public final double getMinX() {
        return this.minX;
    }

    public final double getMinY() {
        return this.minY;
    }

    public final double getMaxX() {
        return this.maxX;
    }

    public final double getMaxY() {
        return this.maxY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileBounds)) {
            return false;
        }
        TileBounds that = (TileBounds) other;
        return Double.compare(this.minX, that.minX) == 0 && Double.compare(this.minY, that.minY) == 0
                && Double.compare(this.maxX, that.maxX) == 0 && Double.compare(this.maxY, that.maxY) == 0;
    }

    @Override
    public int hashCode() {
        return ((Double.hashCode(this.minX) * 31 + Double.hashCode(this.minY)) * 31
                + Double.hashCode(this.maxX)) * 31 + Double.hashCode(this.maxY);
    }

    @Override
    public String toString() {
        return "TileBounds(minX=" + this.minX + ", minY=" + this.minY + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ")";
    }
}
