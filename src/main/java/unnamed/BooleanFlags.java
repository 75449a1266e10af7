/*
 * Holds five independent boolean flags that can be cleared together, copied from another instance,
 * cloned, and compared by value. The no-arg constructor and create() start with all flags false
 * through reset(). The copy constructor and clone() go through copyFrom(). reset() and copyFrom()
 * return this, so calls can be chained.
 */
package unnamed;

/**
 * 布尔值标志类, 方便保存一系列的布尔值Flag
 *
 */
public class BooleanFlags {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;

    /**
     * 重新设置所以的标志为false
     */
    public BooleanFlags() {
        this.reset();
    }

    public static BooleanFlags create() {
        return new BooleanFlags();
    }

    /**
     * @param from 需要克隆的对象
     */
    public BooleanFlags(BooleanFlags from) {
        this.copyFrom(from);
    }

    /**
     * @return 当前实例的克隆对象
     */
    @Override
    public BooleanFlags clone() {
        return new BooleanFlags(this);
    }

    /**
     * @return 当前对象
     */
    public BooleanFlags reset() {
        this.flagA = this.flagB = this.flagC = this.flagD = this.flagE = false;
        return this;
    }

    /**
     * @param from 被from对象复制
     * @return 当前对象
     */
    public BooleanFlags copyFrom(BooleanFlags from) {
        // A null from throws NullPointerException at this first field access.
        this.flagA = from.flagA;
        this.flagB = from.flagB;
        this.flagC = from.flagC;
        this.flagD = from.flagD;
        this.flagE = from.flagE;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof BooleanFlags) {
            if (this == obj) return true;
            BooleanFlags inst = ((BooleanFlags) obj);
            return this.flagA == inst.flagA
                    && this.flagB == inst.flagB
                    && this.flagC == inst.flagC
                    && this.flagD == inst.flagD
                    && this.flagE == inst.flagE;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Packs each flag into its own bit, giving 0 to 31, one value per combination, so it
        // agrees with equals; for example, only flagA and flagC set gives 1|4 = 5.
        return (flagA ? 1 : 0)
                | (flagB ? 2 : 0)
                | (flagC ? 4 : 0)
                | (flagD ? 8 : 0)
                | (flagE ? 16 : 0);
    }
}
