/*
 * Wraps attribute reads from TypedArrays while an XML resource is parsed, and collects the
 * changing-configuration bits of each array it reads into one mask. Each getter reads through the
 * TypedArray or through AttributeHelper, which also receives the parser and, for named reads, the
 * attribute name. It then ORs the array's configurations into changingConfigurations, so after
 * parsing the mask covers every configuration any read value depends on. A growable int stack lets
 * callers save and restore values with push and popIndex.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypedArrayReader {
  public final TypedValueHolder attributeCache;
  public final XmlPullParser parser;
  /**
   * Union of all configuration masks seen, seeded by the constructor; bits are only ever added,
   * never cleared.
   */
  public int changingConfigurations;
  /**
   * Allocated on the first push with room for 4 and doubled when full; stackSize counts the used
   * slots.
   */
  public int[] stateStack;
  public int stackSize;

  public final int getChangingConfigurations() {
    return changingConfigurations;
  }

  public final float getDimension(final TypedArray array, final int index,
                                  final float fallback) {
    final float dimension = array.getDimension(index, fallback);
    // Recording the array's configurations on every read is what lets getChangingConfigurations
    // report the union across all arrays used.
    addChangingConfigurations(array.getChangingConfigurations());
    return dimension;
  }

  public final float getFloat(final TypedArray array, final int index, final float fallback) {
    final float value = array.getFloat(index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return value;
  }

  public final int getInt(final TypedArray array, final int index, final int fallback) {
    final int value = array.getInt(index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return value;
  }

  public final boolean getBoolean(final TypedArray array, final String name,
                                  final int index, final boolean fallback) {
    final boolean pboolean = AttributeHelper
        .getBoolean(array, parser, name, index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return pboolean;
  }

  public final ColorStateList getColorStateList(final TypedArray array, final Resources.Theme theme,
                                                final String name, final int index) {
    final ColorStateList colorStateList = AttributeHelper
        .getColorStateList(array, parser, theme, name, index);
    addChangingConfigurations(array.getChangingConfigurations());
    return colorStateList;
  }

  public final ComplexColor getComplexColor(final TypedArray array, final Resources.Theme theme,
                                            final String name, final int index, final int fallback) {
    final ComplexColor complexColor = AttributeHelper
        .getComplexColor(array, parser, theme, name, index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return complexColor;
  }

  public final float getNamedFloat(final TypedArray array, final String name,
                                   final int index, final float fallback) {
    final float namedFloat = AttributeHelper
        .getNamedFloat(array, parser, name, index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return namedFloat;
  }

  public final int getNamedInt(final TypedArray array, final String name, final int index,
                               final int fallback) {
    final int namedInt = AttributeHelper
        .getNamedInt(array, parser, name, index, fallback);
    addChangingConfigurations(array.getChangingConfigurations());
    return namedInt;
  }

  public final String getString(final TypedArray array, final int index) {
    // Unlike the other getters there is no fallback, so a missing attribute gives whatever
    // TypedArray.getString returns for it.
    final String string = array.getString(index);
    addChangingConfigurations(array.getChangingConfigurations());
    return string;
  }

  public final XmlPullParser getParser() {
    return parser;
  }

  public final TypedArray obtainAttributes(final Resources resources, final Resources.Theme theme,
                                           final AttributeSet set,
                                           final int[] attrs) {
    final TypedArray obtainAttributes = AttributeHelper
        .obtainAttributes(resources, theme, set, attrs);
    // Arrays obtained here add their configurations at once, so they count even if no getter is
    // called on them afterwards.
    addChangingConfigurations(obtainAttributes.getChangingConfigurations());
    return obtainAttributes;
  }

  public final int popIndex() {
    final int[] stateStack = this.stateStack;
    // An empty or unallocated stack yields 0 instead of throwing, so a returned 0 cannot be told
    // apart from a pushed 0.
    if ((stateStack == null) || (stackSize == 0)) {
      return 0;
    }
    // Pre-decrement: with stackSize 3 the value at index 2 is returned and stackSize becomes 2;
    // the old slot is not cleared.
    return stateStack[--stackSize];
  }

  public final void push(final int value) {
    int[] stateStack = this.stateStack;
    if (stateStack == null) {
      stateStack = new int[4];
      this.stateStack = stateStack;
    } else if (stackSize >= stateStack.length) {
      // Doubling takes a full stack from 4 to 8, then 16, so pushes cost amortized constant time.
      stateStack = Arrays.copyOf(stateStack, stateStack.length * 2);
      this.stateStack = stateStack;
    }
    // Post-increment writes at the old size and then grows it, e.g. size 4 writes index 4 once the
    // array has grown to 8.
    stateStack[stackSize++] = value;
  }

  public final void addChangingConfigurations(final int config) {
    // OR keeps earlier bits, e.g. 0x1 followed by 0x4 gives 0x5.
    changingConfigurations = (config | changingConfigurations);
  }

  public TypedArrayReader(final XmlPullParser parser, final int changingConfigurations) {
    this.parser = parser;
    this.changingConfigurations = changingConfigurations;
    this.attributeCache = new TypedValueHolder();
  }

  // Default-argument form: bit 2 of the mask selects 0 for the configurations.
  public TypedArrayReader(final XmlPullParser parser, final int changingConfigurations,
                          final int mask, final DefaultConstructorMarker marker) {
    // E.g. mask 2 starts from 0 whatever changingConfigurations was passed, while mask 0 keeps the
    // passed value.
    this(parser, (mask & 2) != 0 ? 0 : changingConfigurations);
  }
}
