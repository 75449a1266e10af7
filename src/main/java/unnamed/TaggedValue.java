/*
 * Abstract base holding one mutable int value; the marker constructor only delegates.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TaggedValue {
   public int value;
   
public TaggedValue(int value) {
	super();
    this.value = value;
}

public TaggedValue(int value, DefaultConstructorMarker marker) {
    this(value);
}
  
}
