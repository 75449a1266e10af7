/*
 * Mutable editor selection model: integer cursor and anchor positions plus a selection value that
 * can be read, replaced or observed as a Flow.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Cursor, anchor and selection state of an editor.
 */
public interface EditorSelectionState {

    public int getCursorPosition();

    public void setCursorPosition(int cursorPosition);

    public UpdateChannel getSelection();

    public void setSelection(UpdateChannel selection);

    public Flow<UpdateChannel> getSelectionFlow();

    public int getAnchorPosition();

    public void setAnchorPosition(int anchorPosition);
}
