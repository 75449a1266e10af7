/*
 * A toggle setting with type id 5 whose test returns the negation of its Boolean input, available
 * only when the source field's value is enabled.
 */
package unnamed;

public final class InvertToggleSetting extends ToggleSetting {
  public final int typeId;
  
  public InvertToggleSetting(SettingOwner owner) {
    super(owner);
    typeId = 5;
  }
  
  @Override
  public boolean isAvailable(SourceField sourceField) {
    return sourceField.value.isEnabled();
  }

  @Override
  public int getTypeId() {
    return this.typeId;
  }

  @Override
  public boolean test(Object value) {
    // A non-Boolean argument fails the cast, and a null one fails on unboxing.
    return convert((Boolean) value);
  }

  public boolean convert(boolean aBoolean) {
    return !aBoolean;
  }
}
