/*
 * Maps a key event to an editing KeyAction in two stages and defers to the wrapped handler when
 * neither stage yields one. The first stage handles backspace and enter under specific modifier
 * sets. The second re-reads the modifiers and resolves word, paragraph and line movement or
 * selection. Only a null from both stages reaches the fallback, so any binding here overrides the
 * same binding in the fallback handler.
 */
package unnamed;

import android.view.KeyEvent;

public final class FallbackKeyMapper implements KeyEventHandler {
    /**
     * Consulted only for events this mapper leaves unresolved; its result, null included, is
     * returned as is.
     */
    public final KeyEventHandler fallback;

    public FallbackKeyMapper(KeyEventHandler keyEventHandler) {
        this.fallback = keyEventHandler;
    }

    @Override
    public KeyAction handleKeyEvent(KeyEvent keyEvent) {
        int modifiers = MetaStates.fromEvent(keyEvent);
        long key = KeyCodes.fromEvent(keyEvent);
        KeyCombos.Bindings bindings = KeyCombos.bindings;
        KeyAction keyAction = null;
        KeyAction editAction;
        // Backspace with None, Fourth or ThirdOrFourth deletes one character, and with Second or
        // SecondOrFourth it deletes a word. Any other modifier set leaves editAction null, so the
        // second stage still runs.
        if (KeyCombos.isSame(key, bindings.backspaceKey())) {
            ModifierFlags.Companion companion = ModifierFlags.INSTANCE;
            if (ModifierFlags.matches(modifiers, companion.getNone()) || ModifierFlags.matches(modifiers, companion.getFourth()) || ModifierFlags.matches(modifiers, companion.getThirdOrFourth())) {
                editAction = KeyAction.DELETE_PREV_CHAR;
            } else if (ModifierFlags.matches(modifiers, companion.getSecond()) || ModifierFlags.matches(modifiers, companion.getSecondOrFourth())) {
                editAction = KeyAction.DELETE_PREV_WORD;
            } else {
                editAction = null;
            }
        } else if (KeyCombos.isSame(key, bindings.enterKey()) || KeyCombos.isSame(key, bindings.enterKeyAlt())) {
            ModifierFlags.Companion companion3 = ModifierFlags.INSTANCE;
            if (ModifierFlags.matches(modifiers, companion3.getNone()) || ModifierFlags.matches(modifiers, companion3.getFourth()) || ModifierFlags.matches(modifiers, companion3.getSecond()) || ModifierFlags.matches(modifiers, companion3.getSecondOrFourth())) {
                editAction = KeyAction.NEW_LINE;
            } else {
                editAction = null;
            }
        } else {
            editAction = null;
        }
        if (editAction != null) {
            return editAction;
        }
        int modifiers2 = MetaStates.fromEvent(keyEvent);
        ModifierFlags.Companion companion2 = ModifierFlags.INSTANCE;
        // SecondOrFourth is tested before Second. If the modifiers satisfy both, the selecting
        // word and paragraph actions win over plain movement.
        if (ModifierFlags.matches(modifiers2, companion2.getSecondOrFourth())) {
            long key2 = KeyCodes.fromEvent(keyEvent);
            if (KeyCombos.isSame(key2, bindings.leftKey()) || KeyCombos.isSame(key2, bindings.leftKeyAlt())) {
                keyAction = KeyAction.SELECT_LEFT_WORD;
            } else if (KeyCombos.isSame(key2, bindings.rightKey()) || KeyCombos.isSame(key2, bindings.rightKeyAlt())) {
                keyAction = KeyAction.SELECT_RIGHT_WORD;
            } else if (KeyCombos.isSame(key2, bindings.upKey()) || KeyCombos.isSame(key2, bindings.upKeyAlt())) {
                keyAction = KeyAction.SELECT_PREV_PARAGRAPH;
            } else if (KeyCombos.isSame(key2, bindings.downKey()) || KeyCombos.isSame(key2, bindings.downKeyAlt())) {
                keyAction = KeyAction.SELECT_NEXT_PARAGRAPH;
            }
        } else if (ModifierFlags.matches(modifiers2, companion2.getSecond())) {
            long key3 = KeyCodes.fromEvent(keyEvent);
            if (KeyCombos.isSame(key3, bindings.leftKey()) || KeyCombos.isSame(key3, bindings.leftKeyAlt())) {
                keyAction = KeyAction.LEFT_WORD;
            } else if (KeyCombos.isSame(key3, bindings.rightKey()) || KeyCombos.isSame(key3, bindings.rightKeyAlt())) {
                keyAction = KeyAction.RIGHT_WORD;
            } else if (KeyCombos.isSame(key3, bindings.upKey()) || KeyCombos.isSame(key3, bindings.upKeyAlt())) {
                keyAction = KeyAction.PREV_PARAGRAPH;
            } else if (KeyCombos.isSame(key3, bindings.downKey()) || KeyCombos.isSame(key3, bindings.downKeyAlt())) {
                keyAction = KeyAction.NEXT_PARAGRAPH;
            } else if (KeyCombos.isSame(key3, bindings.backspaceShortcutKey())) {
                keyAction = KeyAction.DELETE_PREV_CHAR;
            } else if (KeyCombos.isSame(key3, bindings.deleteKey())) {
                keyAction = KeyAction.DELETE_NEXT_WORD;
            } else if (KeyCombos.isSame(key3, bindings.deselectKey())) {
                keyAction = KeyAction.DESELECT;
            }
        } else if (ModifierFlags.matches(modifiers2, companion2.getFourth())) {
            long key4 = KeyCodes.fromEvent(keyEvent);
            if (KeyCombos.isSame(key4, bindings.lineStartKey()) || KeyCombos.isSame(key4, bindings.lineStartKeyAlt())) {
                keyAction = KeyAction.SELECT_LINE_START;
            } else if (KeyCombos.isSame(key4, bindings.lineEndKey()) || KeyCombos.isSame(key4, bindings.lineEndKeyAlt())) {
                keyAction = KeyAction.SELECT_LINE_END;
            }
        } else if (ModifierFlags.matches(modifiers2, companion2.getFirst()) && KeyCombos.isSame(KeyCodes.fromEvent(keyEvent), bindings.deleteKey())) {
            keyAction = KeyAction.DELETE_TO_LINE_END;
        }
        // For example, leftKey with no modifiers matches no branch here, so the fallback handler
        // decides the action.
        if (keyAction == null) {
            return this.fallback.handleKeyEvent(keyEvent);
        }
        return keyAction;
    }
}
