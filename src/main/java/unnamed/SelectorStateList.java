/*
 * Maps view state sets to noj values the way an Android selector does, with optional fill, stroke,
 * shadow and background modifiers layered on top. A Builder collects entries either from addState
 * calls or by parsing an XML resource whose root is selector; each item child yields one noj from
 * two resource ids and a state spec from its remaining boolean attributes. build hands the
 * builder's arrays to the list. A lookup takes the first matching spec, then the wildcard entry,
 * then the default value, and finally applies each non-null modifier for that state set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.util.Objects;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SelectorStateList implements moj {

    /**
     * The backing arrays come from the builder with spare capacity; slots at and past stateCount
     * are null.
     */
    public final int[][] stateSpecs;
    public final noj[] colors;
    public final int stateCount;
    public final noj defaultColor;
    public final hok fillState;
    public final hok strokeState;
    public final hok shadowState;
    public final hok backgroundState;

    public SelectorStateList(Builder builder) {
        this.stateCount = Builder.getCount(builder);
        this.defaultColor = Builder.getDefaultValue(builder);
        this.stateSpecs = Builder.getStateSpecs(builder);
        this.colors = Builder.getValues(builder);
        this.fillState = Builder.getFillModifier(builder);
        this.strokeState = Builder.getStrokeModifier(builder);
        this.shadowState = Builder.getShadowModifier(builder);
        this.backgroundState = Builder.getBackgroundModifier(builder);
    }

    // Swaps each pair of neighbouring flag bits (bit 0 with bit 1, bit 2 with bit 3).
    public static int mirrorStateBits(int state) {
        // Example: 6 (bits 1 and 2) becomes 9 (bits 0 and 3). Bits above bit 3 are dropped.
        return ((state & 5) << 1) | ((state & 10) >> 1);
    }

    public static void inflateStateList(Builder builder, Context context, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        parseItems(builder, context, parser, attrs, theme);
    }

    /**
     * Returns null when the attribute is unset, when it points at a resource whose type is not xml
     * (a color reference, for instance), or when the parsed selector has no entries.
     */
    public static SelectorStateList fromTypedArray(Context context, TypedArray typedArray, int attrs) {
        final int resId = typedArray.getResourceId(attrs, 0);
        if (resId == 0) {
            return null;
        }

        if (Objects.equals(context.getResources().getResourceTypeName(resId), "xml")) {
            return new Builder(context, resId).build();
        }

        return null;
    }

    public static void parseItems(
            Builder builder,
            Context context,
            final XmlPullParser parser,
            AttributeSet attrs,
            Resources.Theme theme
    ) throws XmlPullParserException, IOException {
        // Items are read only at the depth directly under the current selector tag. The loop ends
        // at the end of the document or at the end tag that closes the selector, whose depth is
        // below innerDepth.
        final int innerDepth = parser.getDepth() + 1;

        int type;
        int depth;

        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {

            // Skips text, end tags, nested elements and any element not named item.
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            Resources res = context.getResources();
            TypedArray a;
            // Without a theme the attributes are read straight from resources; with a theme, theme
            // attributes are resolved as well.
            if (theme == null) {
                a = res.obtainAttributes(attrs, vog.P5);
            } else {
                a = theme.obtainStyledAttributes(attrs, vog.P5, 0, 0);
            }
            int color = a.getResourceId(vog.Q5, 0);
            final int keyColor = a.getResourceId(vog.R5, 0);

            // Both ids default to 0 when absent and are passed together to noj.h to make the
            // item's value.
            noj colorStateList = noj.h(context, color, keyColor).m();

            // Recycled right after reading; the attribute loop below reads attrs directly instead.
            a.recycle();

            // Every attribute except neg.Y and neg.Z becomes one state entry, positive when its
            // boolean value is true and negated otherwise, and the array is then trimmed to the
            // entries written. Example: pressed=true and enabled=false give {pressed, -enabled}.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId == neg.Y || stateResId == neg.Z) {
                    continue;
                }
                final boolean stateSet = attrs.getAttributeBooleanValue(i, false);
                stateSpec[j++] = stateSet ? stateResId : -stateResId;
            }
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // The first item added also becomes the default value, as does any item with no state
            // attributes.
            builder.addState(stateSpec, colorStateList);
        }

    }

    @Override
    public noj d() {
        return resolveStateList(true);
    }

    @Override
    public boolean f() {
        return this.stateCount > 1 || ((fillState != null && fillState.h()) || (strokeState != null && strokeState.h()) ||
                (shadowState != null && shadowState.h()) || (backgroundState != null && backgroundState.h()));
    }

    @Override
    public noj b(final int[] stateSet) {
        // Lookup order is the first entry whose spec matches, then the first wildcard match, then
        // defaultColor. With no modifiers that value is returned as it is; otherwise each present
        // modifier's value for this state set is applied to a builder taken from base, and a new
        // value is built.
        int idx = findStateIndex(stateSet);
        if (idx < 0) {
            idx = findStateIndex(StateSet.WILD_CARD);
        }
        final noj base = idx < 0 ? this.defaultColor : this.colors[idx];

        if (this.fillState == null && this.strokeState == null && this.shadowState == null && this.backgroundState == null) {
            return base;
        } else {
            noj.b b = base.F();
            if (this.fillState != null) {
                b.E(this.fillState.d(stateSet));
            }

            if (this.strokeState != null) {
                b.J(this.strokeState.d(stateSet));
            }

            if (this.shadowState != null) {
                b.v(this.shadowState.d(stateSet));
            }

            if (this.backgroundState != null) {
                b.z(this.backgroundState.d(stateSet));
            }

            return b.m();
        }
    }

    @Override
    public noj[] c() {
        return this.colors;
    }

    @Override
    public noj e(y94 overlay) {
        return d().e(overlay);
    }

    @Override
    public noj a(float frac) {
        return d().a(frac);
    }

    /**
     * With the flag true and at least one modifier present, applies each modifier's
     * state-independent e() value to a builder taken from the default; otherwise returns the
     * default unchanged. d always passes true.
     */
    public noj resolveStateList(boolean state) {
        boolean defaultAnimatable = state;
        if (defaultAnimatable && (this.fillState != null || this.strokeState != null || this.shadowState != null || this.backgroundState != null)) {
            noj.b b = this.defaultColor.F();
            if (this.fillState != null) {
                b.E(this.fillState.e());
            }

            if (this.strokeState != null) {
                b.J(this.strokeState.e());
            }

            if (this.shadowState != null) {
                b.v(this.shadowState.e());
            }

            if (this.backgroundState != null) {
                b.z(this.backgroundState.e());
            }

            return b.m();
        } else {
            return this.defaultColor;
        }
    }

    /**
     * The first match wins, so entry order matters: a wildcard added before a specific spec hides
     * it. Example: entries {pressed} then {} give index 0 for a pressed state set and 1 for any
     * other.
     */
    public final int findStateIndex(int[] stateSet) {
        final int[][] specs = this.stateSpecs;
        final int count = this.stateCount;

        for(int i = 0; i < count; i++) {
            if (StateSet.stateSetMatches(specs[i], stateSet)) {
                return i;
            }
        }

        return -1;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        public int count;
        public int[][] stateSpecsBuilt;
        public noj[] valuesBuilt;
        public noj defaultValue;
        public hok backgroundModifier;
        public hok shadowModifier;
        public hok strokeModifier;
        public hok fillModifier;

        /**
         * The given value becomes both the wildcard entry and the default, since count is 0 when
         * it is added.
         */
        public Builder(noj defaultColor) {
            initDefaults();
            addState(StateSet.WILD_CARD, defaultColor);
        }

        /**
         * Copies the arrays at the source's capacity, but the per-entry spec arrays, the values
         * and the modifiers are shared references.
         */
        public Builder(SelectorStateList from) {
            final int NS = this.count = from.stateCount;
            this.defaultValue = from.defaultColor;
            this.stateSpecsBuilt = new int[from.stateSpecs.length][];
            this.valuesBuilt = new noj[from.colors.length];
            System.arraycopy(from.stateSpecs, 0, this.stateSpecsBuilt, 0, NS);
            System.arraycopy(from.colors, 0, this.valuesBuilt, 0, this.count);
            this.fillModifier = from.fillState;
            this.strokeModifier = from.strokeState;
            this.shadowModifier = from.shadowState;
            this.backgroundModifier = from.backgroundState;
        }


        /**
         * A root other than selector leaves count at 0, so build returns null. On a parse, IO or
         * missing-resource error the arrays are reset and count is forced to 0, because
         * initDefaults alone does not clear count.
         */
        public Builder(Context context, int selectorModifierPatternResId) {
            initDefaults();
            try (XmlResourceParser parser = context.getResources().getXml(selectorModifierPatternResId)) {
                final AttributeSet attrs = Xml.asAttributeSet(parser);

                int type;
                // Seek parser to start tag.
                while ((type = parser.next()) != XmlPullParser.START_TAG
                        && type != XmlPullParser.END_DOCUMENT) {
                }

                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }

                final String name = parser.getName();
                if (name.equals("selector")) {
                    inflateStateList(this, context, parser, attrs, context.getTheme());
                }
            } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
                // Fall back to empty defaults when the resource can't be parsed.
                initDefaults();
                this.count = 0;
            }
        }

        /**
         * Starts with capacity 10 and a fresh noj default, and leaves count as it is.
         */
        public final void initDefaults() {
            this.defaultValue = new noj();
            this.stateSpecsBuilt = new int[10][];
            this.valuesBuilt = new noj[10];
        }

        /**
         * Copies the first oldSize entries into new arrays of length newSize.
         */
        public final void growArrays(int oldSize, int newSize) {
            int[][] newStateSpecs = new int[newSize][];
            System.arraycopy(this.stateSpecsBuilt, 0, newStateSpecs, 0, oldSize);
            this.stateSpecsBuilt = newStateSpecs;
            noj[] newColors = new noj[newSize];
            System.arraycopy(this.valuesBuilt, 0, newColors, 0, oldSize);
            this.valuesBuilt = newColors;
        }

        /**
         * Example: the 11th entry finds count 10 equal to the capacity, so both arrays grow to 20
         * before it is stored.
         */
        public Builder addState(int[] stateSet, noj color) {
            if (this.count == 0 || stateSet.length == 0) {
                this.defaultValue = color;
            }
            if (this.count >= this.stateSpecsBuilt.length) {
                this.growArrays(this.count, this.count + 10);
            }

            this.stateSpecsBuilt[this.count] = stateSet;
            this.valuesBuilt[this.count] = color;
            ++this.count;
            return this;
        }

        /**
         * Each slot is set when noj.p(modifierTarget, flag) holds for its flag: 1 fill, 2 stroke,
         * 4 shadow, 8 background. One modifier can fill several slots, and slots that are not
         * selected keep their previous modifier.
         */
        public Builder setModifier(hok modifier, int modifierTarget) {
            if (noj.p(modifierTarget, 1)) {
                this.fillModifier = modifier;
            }
            if (noj.p(modifierTarget, 2)) {
                this.strokeModifier = modifier;
            }
            if (noj.p(modifierTarget, 4)) {
                this.shadowModifier = modifier;
            }
            if (noj.p(modifierTarget, 8)) {
                this.backgroundModifier = modifier;
            }
            return this;
        }

        public SelectorStateList build() {
            // An empty builder yields null rather than a list with no entries.
            return this.count == 0 ? null : new SelectorStateList(this);
        }

        /**
         * These accessors pass the builder's arrays by reference; the built list does not copy
         * them.
         */
        public static int getCount(Builder builder) {
           return builder.count;
        }

        public static noj getDefaultValue(Builder builder) {
           return builder.defaultValue;
        }

        public static int[][] getStateSpecs(Builder builder) {
           return builder.stateSpecsBuilt;
        }

        public static noj[] getValues(Builder builder) {
           return builder.valuesBuilt;
        }

        public static hok getFillModifier(Builder builder) {
           return builder.fillModifier;
        }

        public static hok getStrokeModifier(Builder builder) {
           return builder.strokeModifier;
        }

        public static hok getShadowModifier(Builder builder) {
           return builder.shadowModifier;
        }

        public static hok getBackgroundModifier(Builder builder) {
           return builder.backgroundModifier;
        }
    }
}
