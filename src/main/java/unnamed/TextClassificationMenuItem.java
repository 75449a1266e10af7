/*
 * Menu entry that carries a TextClassification, an index and an icon beside the key stored by
 * MenuEntry. All three fields are final and set once in the constructor. The getters return them
 * as stored, and toString prints them with the key.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;

public final class TextClassificationMenuItem extends MenuEntry {
  public final TextClassification textClassification;

  public final int index;

  public final Drawable icon;

  public TextClassificationMenuItem(Object obj, TextClassification textClassification, int index, Drawable drawable) {
    // obj goes to MenuEntry, and toString reads it back through getKey().
    super(obj);
    this.textClassification = textClassification;
    this.index = index;
    this.icon = drawable;
  }

  public final Drawable getIcon() {
    return this.icon;
  }

  public final int getIndex() {
    return this.index;
  }

  public final TextClassification getTextClassification() {
    return this.textClassification;
  }

  @Override
  public String toString() {
    Object selectedKey = getKey();
    TextClassification textClassification = this.textClassification;
    int index = this.index;
    Drawable drawable = this.icon;
    // Prints TextContextMenuTextClassificationItem(key=…, textClassification=…, index=…, icon=…),
    // with each object shown by its own toString, or "null".
    return "TextContextMenuTextClassificationItem(key=" + selectedKey + ", textClassification=" + textClassification + ", index=" + index + ", " +
        "icon=" + drawable + ")";
  }
}
