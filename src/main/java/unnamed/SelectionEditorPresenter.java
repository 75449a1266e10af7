/*
 * Publishes a text field's state as semantic properties on a TextNode and answers the actions
 * registered there, editing through editState or driving selectionState. applySemantics copies
 * text, selection and field kind, and sets disabled and single-line flags. It then registers
 * callbacks: text input, insert, cut and paste only for an editable, unlocked field, and copy and
 * cut only for a non-empty multi-line selection. updateState replaces every input and posts this
 * node to EventBus2 when something those registrations depend on changed. The constructor and
 * updateState hook selectionState's redraw request to invalidate this node.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SelectionEditorPresenter extends BaseNode implements Event3 {
    public TextSource textSource;
    public LayoutResult textState;
    public EditState editState;
    public boolean locked;
    public boolean editable;
    public boolean singleLine;
    public OffsetMap offsetMap;
    public SelectionState selectionState;
    public KeyboardSettings clipboard;
    public History history;

    public SelectionEditorPresenter(TextSource textSource, LayoutResult textState, EditState editState, boolean locked, boolean editable, boolean singleLine, OffsetMap offsetMap, SelectionState selectionState, KeyboardSettings clipboard, History history) {
        this.textSource = textSource;
        this.textState = textState;
        this.editState = editState;
        this.locked = locked;
        this.editable = editable;
        this.singleLine = singleLine;
        this.offsetMap = offsetMap;
        this.selectionState = selectionState;
        this.clipboard = clipboard;
        this.history = history;
        // Hooks selectionState so its redraw requests invalidate this node; updateState rehooks
        // only when a different selection state arrives.
        selectionState.setRedrawCallback(() -> requestInitialRedraw(this));
    }

    @Override
    public boolean shouldMergeDescendants() {
        return true;
    }

    @Override
    public boolean shouldClearDescendants() {
        return Event3Defaults.shouldClearDescendants(this);
    }

    @Override
    public boolean isImportantForBounds() {
        return Event3Defaults.isImportantForBounds(this);
    }

    @Override
    public void applySemantics(TextNode node) {
        NodeProperties.setEditableText(node, textState.getText());
        NodeProperties.setDisplayText(node, textSource.getDisplayText());
        NodeProperties.setSelectionRange(node, textState.getSelection());
        NodeProperties.setContentType(node, FieldContentType.Companion.getPlainText());
        // fromText may yield null, and the input-text property is then left unset.
        InputText currentClipboardEntry = InputTexts.fromText(InputText.Companion, textState.getText());
        if (currentClipboardEntry != null) {
            NodeProperties.setInputText(node, currentClipboardEntry);
        }
        NodeProperties.setTextAction(node, null, (Callback1<InputText, Boolean>) it -> commitComposition(this, it), 1, null);
        // The field kind comes from the keyboard type: email, either password type, or phone. Any
        // other type sets no kind.
        int imeAction = clipboard.getKeyboardType();
        KeyboardKind.Companion flags = KeyboardKind.Companion;

        if (KeyboardKind.matches(imeAction, flags.getEmail())) {
            NodeProperties.setFieldKind(node, FieldKind.Companion.getEmailAddress());
        } else if (KeyboardKind.matches(imeAction, flags.getPassword()) || KeyboardKind.matches(imeAction, flags.getNumberPassword())) {
            NodeProperties.setFieldKind(node, FieldKind.Companion.getPassword());
        } else if (KeyboardKind.matches(imeAction, flags.getPhone())) {
            NodeProperties.setFieldKind(node, FieldKind.Companion.getPhoneNumber());
        }

        if (!editable) {
            NodeProperties.markDisabled(node);
        }
        if (singleLine) {
            NodeProperties.markSingleLine(node);
        }
        // Being editable and not locked together gates text input, insert, cut and paste, while
        // the disabled mark follows editable alone.
        boolean canEdit = editable && !locked;
        NodeProperties.setEditable(node, canEdit);
        // Answers layout queries by appending the current text layout result, or returns false
        // when none exists yet.
        NodeProperties.setLayoutResultAction(node, null, (Callback1<List, Boolean>) list -> appendSelectedText(this, list), 1, null);
        if (canEdit) {
            NodeProperties.setTextInputAction(node, null, (Callback1<StyledText, Boolean>) text -> handleTextInput(this, text), 1, null);
            NodeProperties.setInsertTextAction(node, null, (Callback1<StyledText, Boolean>) text -> handlePaste(this, node, text), 1, null);
        }
        // This is registered even for read-only fields, but updateSelection returns false unless
        // the field is editable.
        NodeProperties.setSelectionAction(node, null,
                (Callback3<Integer, Integer, Boolean, Boolean>) (start, end, isRaw) -> updateSelection(this, start, end, isRaw),
                1, null);
        // The IME action callback forwards the configured IME action to editState's action
        // handler.
        NodeProperties.setImeAction(node, clipboard.getImeAction(), null, () -> copyToClipboard(this), 2, null);
        // Click activates the edit state with history, passing whether the field is unlocked.
        NodeProperties.setClickAction(node, null, () -> applyEditState(this), 1, null);
        // Long click enters selection mode through selectionState.
        NodeProperties.setLongClickAction(node, null, () -> clearSelection(this), 1, null);
        // Copy's callback copies through selectionState, and cut's callback cuts through it.
        if (!TextSpan.isCollapsed(textState.getSelection()) && !singleLine) {
            NodeProperties.setCopyAction(node, null, () -> clearCursor(this), 1, null);
            if (editable && !locked) {
                NodeProperties.setCutAction(node, null, () -> startSelectionDrag(this), 1, null);
            }
        }
        // Paste calls selectionState's pasteClipboard.
        if (editable && !locked) {
            NodeProperties.setPasteAction(node, null, () -> dismissToolbar(this), 1, null);
        }
    }

    /**
     * Does nothing when the field is locked or not editable. With an input session it sends
     * clear-then-commit, replacing all text. Otherwise it emits a new value with the cursor at the
     * end; for "abc" the cursor lands at 3.
     */
    public final void commitText(EditState editState, String text, boolean locked, boolean editable) {
        if (!locked && editable) {
            TextInputSession session = editState.getInputSession();
            if (session != null) {
                EditApplier.INSTANCE.applyCommands(ListUtils.listOf(new EditOperation[]{new ClearTextOperation(), new CommitTextOperation(text, 1)}), editState.getEditProcessor(), editState.getValueChangeHandler(), session);
            } else {
                long newCursorPosition = TextSpans.cursorAt(text.length());
                editState.getValueChangeHandler().onChange(new LayoutResult(text, newCursorPosition, null, 4, null));
            }
        }
    }

    /**
     * Old flags, keyboard settings and selection state are captured before the fields are
     * overwritten, so changes can be detected.
     */
    public final void updateState(TextSource textSource, LayoutResult textState, EditState editState, boolean locked, boolean editable, boolean singleLine, OffsetMap offsetMap, SelectionState selectionState, KeyboardSettings clipboard, History history) {
        boolean wasEditable = this.editable;
        int wasAccessible = wasEditable && !this.locked ? 1 : 0;
        boolean wasSingleLine = this.singleLine;
        KeyboardSettings wasPaste = this.clipboard;
        SelectionState wasSelection = this.selectionState;
        int accessible = editable && !locked ? 1 : 0;
        this.textSource = textSource;
        this.textState = textState;
        this.editState = editState;
        this.locked = locked;
        this.editable = editable;
        this.singleLine = singleLine;
        this.offsetMap = offsetMap;
        this.selectionState = selectionState;
        this.clipboard = clipboard;
        this.history = history;
        // Posts when editable, editable-and-unlocked, keyboard settings or single-line changed, or
        // whenever the new selection is non-empty. Locking an editable field, for example, drops
        // accessible from 1 to 0 and posts.
        if (editable != wasEditable || accessible != wasAccessible || !Intrinsics.areEqual(clipboard, wasPaste) || singleLine != wasSingleLine || !TextSpan.isCollapsed(textState.getSelection())) {
            EventBus2.post(this);
        }

        // The comparison uses areEqual, so an equal selection state is not rehooked.
        if (!Intrinsics.areEqual(selectionState, wasSelection)) {
            selectionState.setRedrawCallback(() -> requestRedraw(this));
        }
    }

    /**
     * Returns false and leaves the list untouched while no text layout exists.
     */
    public static boolean appendSelectedText(SelectionEditorPresenter presenter, List it) {
        if (presenter.editState.getTextLayout() != null) {
            it.add(presenter.editState.getTextLayout().getResult());
            return true;
        }
        return false;
    }

    /**
     * Returns Unit to satisfy the Kotlin function type of the redraw callback.
     */
    public static UnitValue requestInitialRedraw(SelectionEditorPresenter selectionEditorPresenter) {
        NodeRedraw.invalidate(selectionEditorPresenter);
        return Unit.INSTANCE;
    }

    /**
     * Reports true even when commitText ignores the text because the field is locked or read-only.
     */
    public static boolean handleTextInput(SelectionEditorPresenter presenter, StyledText it) {
        presenter.commitText(presenter.editState, it.getText(), presenter.locked, presenter.editable);
        return true;
    }

    /**
     * Marks input active and text changed before committing, even if commitText then does nothing.
     */
    public static boolean commitComposition(SelectionEditorPresenter selectionEditorPresenter, InputText it) {
        selectionEditorPresenter.editState.setInputActive(true);
        selectionEditorPresenter.editState.setTextChanged(true);
        selectionEditorPresenter.commitText(selectionEditorPresenter.editState, (String) it.getValue(), selectionEditorPresenter.locked, selectionEditorPresenter.editable);
        return true;
    }

    /**
     * Refuses locked or read-only fields. With a session it finishes composing, then commits.
     * Otherwise the selection is replaced and the cursor is placed after the insert: "hello" with
     * selection 1..3 and "XY" gives "hXYlo" with the cursor at 3.
     */
    public static boolean handlePaste(SelectionEditorPresenter presenter, TextNode textNode, StyledText it) {
        if (presenter.locked || !presenter.editable) {
            return false;
        } else {
            TextInputSession session = presenter.editState.getInputSession();
            if (session != null) {
                EditApplier.INSTANCE.applyCommands(ListUtils.listOf(new EditOperation[]{new FinishComposingOperation(), new CommitTextOperation(it, 1)}), presenter.editState.getEditProcessor(), presenter.editState.getValueChangeHandler(), session);
            } else {
                presenter.editState.getValueChangeHandler().onChange(new LayoutResult(StringEdits.replaceRange(presenter.textState.getTextSequence(), TextSpan.getStart(presenter.textState.getSelection()), TextSpan.getEnd(presenter.textState.getSelection()), it).toString(), TextSpans.cursorAt(TextSpan.getStart(presenter.textState.getSelection()) + it.length()), null, 4, null));
            }
            return true;
        }
    }

    public static boolean updateSelection(SelectionEditorPresenter presenter, int start, int end, boolean isRaw) {
        // Non-raw offsets go through offsetMap; raw ones are used as given.
        int newStart = isRaw ? start : presenter.offsetMap.mapOffset(start);
        int newEnd = isRaw ? end : presenter.offsetMap.mapOffset(end);
        if (!presenter.editable) {
            return false;
        } else {
            // An unchanged selection returns false without emitting a value.
            boolean redraw = newStart != TextSpan.getStart(presenter.textState.getSelection()) || newEnd != TextSpan.getEnd(presenter.textState.getSelection());
            if (!redraw) {
                return false;
            }
            // min and max let a reversed range such as 4..2 pass the bounds check. Out-of-range
            // offsets, such as end 6 on 5 characters, exit selection mode and return false.
            if (Math.min(newStart, newEnd) >= 0 && Math.max(newStart, newEnd) <= presenter.textState.getText().length()) {
                // A non-empty mapped range enters selection mode; raw or collapsed ones leave it.
                if (!isRaw && newStart != newEnd) {
                    SelectionState.enterSelectionMode(presenter.selectionState, false, 1, null);
                } else {
                    presenter.selectionState.exitSelectionMode();
                }

                // Emits the same text with the new span. With an identity map, length 5 and prior
                // selection 0..0, start 2 and end 4 give span 2..4 and return true.
                presenter.editState.getValueChangeHandler().onChange(new LayoutResult(presenter.textState.getText(), TextSpans.between(newStart, newEnd), null, 4, null));
                return true;
            } else {
                presenter.selectionState.exitSelectionMode();
                return false;
            }
        }
    }

    public static boolean copyToClipboard(SelectionEditorPresenter presenter) {
        presenter.editState.getImeActionHandler().onAction(ImeActionValue.box(presenter.clipboard.getImeAction()));
        return true;
    }

    public static UnitValue requestRedraw(SelectionEditorPresenter selectionEditorPresenter) {
        NodeRedraw.invalidate(selectionEditorPresenter);
        return Unit.INSTANCE;
    }

    public static boolean startSelectionDrag(SelectionEditorPresenter presenter) {
        presenter.selectionState.cutSelection();
        return true;
    }

    public static boolean dismissToolbar(SelectionEditorPresenter presenter) {
        presenter.selectionState.pasteClipboard();
        return true;
    }

    public static boolean clearSelection(SelectionEditorPresenter presenter) {
        SelectionState.enterSelectionMode(presenter.selectionState, false, 1, null);
        return true;
    }

    public static boolean clearCursor(SelectionEditorPresenter presenter) {
        SelectionState.copySelection(presenter.selectionState, false, 1, null);
        return true;
    }

    public static boolean applyEditState(SelectionEditorPresenter presenter) {
        EditStateActions.activate(presenter.editState, presenter.history, !presenter.locked);
        return true;
    }
}
