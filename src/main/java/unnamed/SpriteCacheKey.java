/*
 * A cache key for sprite nodes made of a source plus a width and height in pixels. Equality and
 * the hash use all three values. create builds a new SpriteNode from them, and update pushes the
 * same three values into an existing node.
 */
package unnamed;

import java.util.Objects;

final class SpriteCacheKey
extends urc<SpriteNode> {
    public final int heightPx;
    public final SpriteSource source;
    public final int widthPx;

    public SpriteCacheKey(SpriteSource source, int widthPx, int heightPx) {
        this.source = source;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SpriteCacheKey)) {
            return false;
        }
        SpriteCacheKey other = (SpriteCacheKey)object;
        if (!Objects.equals(this.source, other.source)) {
            return false;
        }
        if (this.widthPx != other.widthPx) {
            return false;
        }
        return this.heightPx == other.heightPx;
    }

    @Override
    public int hashCode() {
        // source is hashed directly, so it must be non-null. For example, a source hashing to 1
        // with size 2x3 gives (1*31+2)*31+3 = 1026.
        return (this.source.hashCode() * 31 + this.widthPx) * 31 + this.heightPx;
    }

    @Override
    public SpriteNode create() {
        return new SpriteNode(this.source, this.widthPx, this.heightPx);
    }

    @Override
    public void update(SpriteNode node) {
        node.updateParameters(this.source, this.widthPx, this.heightPx);
    }
}
