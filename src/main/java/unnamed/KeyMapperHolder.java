/*
 * Holds the shared key-to-action mapping for text editing. The public mapper is a
 * FallbackKeyMapper whose fallback is a base mapper created with ModifierFlags Second as its
 * shortcut modifier. Each event first goes through FallbackKeyMapper's backspace, enter and word
 * or line rules, and reaches the base mapper only when those return null. The base mapper checks
 * modifier sets in a fixed order and returns null for anything it does not bind.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyMapperHolder {
    /**
     * Built once during class initialization; getKeyMapper hands this same instance to every
     * caller.
     */
    public static final KeyEventHandler keyMapper = new FallbackKeyMapper(createKeyMapper(ModifierFlags.INSTANCE.getSecond()));

    /**
     * The shortcut modifier is a parameter, so the same table can serve another modifier set. It
     * is combined with Fourth for the redo variant, and used alone for clipboard actions,
     * select-all, undo and redo.
     */
    public static final KeyEventHandler createKeyMapper(final int shortcutModifier) {
        return new KeyEventHandler() {
            @Override
            public KeyAction handleKeyEvent(KeyEvent keyEvent) {
                int modifiers = MetaStates.fromEvent(keyEvent);
                ModifierFlags.Companion flags = ModifierFlags.INSTANCE;
                // This combined test runs before the plain shortcut test, so shortcut plus Fourth
                // with undoKey yields REDO rather than UNDO. Any other key under the combination
                // returns null at once instead of trying the later groups.
                if (ModifierFlags.matches(modifiers, ModifierFlags.plus(shortcutModifier, flags.getFourth()))) {
                    if (KeyCombos.isSame(KeyCodes.fromEvent(keyEvent), KeyCombos.bindings.undoKey())) {
                        return KeyAction.REDO;
                    }
                    return null;
                }
                if (ModifierFlags.matches(modifiers, shortcutModifier)) {
                    long key = KeyCodes.fromEvent(keyEvent);
                    KeyCombos.Bindings bindings = KeyCombos.bindings;
                    // copyKey and both insert bindings all map to COPY under the shortcut
                    // modifier.
                    if (KeyCombos.isSame(key, bindings.copyKey()) || KeyCombos.isSame(key, bindings.insertKey()) || KeyCombos.isSame(key, bindings.insertKeyAlt())) {
                        return KeyAction.COPY;
                    }
                    if (KeyCombos.isSame(key, bindings.pasteKey())) {
                        return KeyAction.PASTE;
                    }
                    if (KeyCombos.isSame(key, bindings.cutKey())) {
                        return KeyAction.CUT;
                    }
                    if (KeyCombos.isSame(key, bindings.selectAllKey())) {
                        return KeyAction.SELECT_ALL;
                    }
                    if (KeyCombos.isSame(key, bindings.redoKey())) {
                        return KeyAction.REDO;
                    }
                    if (KeyCombos.isSame(key, bindings.undoKey())) {
                        return KeyAction.UNDO;
                    }
                    return null;
                }
                // Fourth alone turns movement keys into their selecting variants and the insert
                // bindings into PASTE.
                if (ModifierFlags.matches(modifiers, flags.getFourth())) {
                    long key2 = KeyCodes.fromEvent(keyEvent);
                    KeyCombos.Bindings bindings2 = KeyCombos.bindings;
                    if (KeyCombos.isSame(key2, bindings2.leftKey()) || KeyCombos.isSame(key2, bindings2.leftKeyAlt())) {
                        return KeyAction.SELECT_LEFT_CHAR;
                    }
                    if (KeyCombos.isSame(key2, bindings2.rightKey()) || KeyCombos.isSame(key2, bindings2.rightKeyAlt())) {
                        return KeyAction.SELECT_RIGHT_CHAR;
                    }
                    if (KeyCombos.isSame(key2, bindings2.upKey()) || KeyCombos.isSame(key2, bindings2.upKeyAlt())) {
                        return KeyAction.SELECT_UP;
                    }
                    if (KeyCombos.isSame(key2, bindings2.downKey()) || KeyCombos.isSame(key2, bindings2.downKeyAlt())) {
                        return KeyAction.SELECT_DOWN;
                    }
                    if (KeyCombos.isSame(key2, bindings2.pageUpKey()) || KeyCombos.isSame(key2, bindings2.pageUpKeyAlt())) {
                        return KeyAction.SELECT_PAGE_UP;
                    }
                    if (KeyCombos.isSame(key2, bindings2.pageDownKey()) || KeyCombos.isSame(key2, bindings2.pageDownKeyAlt())) {
                        return KeyAction.SELECT_PAGE_DOWN;
                    }
                    if (KeyCombos.isSame(key2, bindings2.lineStartKey()) || KeyCombos.isSame(key2, bindings2.lineStartKeyAlt())) {
                        return KeyAction.SELECT_LINE_START;
                    }
                    if (KeyCombos.isSame(key2, bindings2.lineEndKey()) || KeyCombos.isSame(key2, bindings2.lineEndKeyAlt())) {
                        return KeyAction.SELECT_LINE_END;
                    }
                    if (KeyCombos.isSame(key2, bindings2.insertKey()) || KeyCombos.isSame(key2, bindings2.insertKeyAlt())) {
                        return KeyAction.PASTE;
                    }
                    return null;
                }
                // With no modifiers, keys map to plain movement, editing and clipboard-button
                // actions. Through keyMapper, backspace and enter with None are already resolved
                // by FallbackKeyMapper, so those two entries take effect only when this handler is
                // used without that wrapper.
                if (ModifierFlags.matches(modifiers, flags.getNone())) {
                    long key3 = KeyCodes.fromEvent(keyEvent);
                    KeyCombos.Bindings bindings3 = KeyCombos.bindings;
                    if (KeyCombos.isSame(key3, bindings3.leftKey()) || KeyCombos.isSame(key3, bindings3.leftKeyAlt())) {
                        return KeyAction.LEFT_CHAR;
                    }
                    if (KeyCombos.isSame(key3, bindings3.rightKey()) || KeyCombos.isSame(key3, bindings3.rightKeyAlt())) {
                        return KeyAction.RIGHT_CHAR;
                    }
                    if (KeyCombos.isSame(key3, bindings3.upKey()) || KeyCombos.isSame(key3, bindings3.upKeyAlt())) {
                        return KeyAction.UP;
                    }
                    if (KeyCombos.isSame(key3, bindings3.downKey()) || KeyCombos.isSame(key3, bindings3.downKeyAlt())) {
                        return KeyAction.DOWN;
                    }
                    if (KeyCombos.isSame(key3, bindings3.centerKey())) {
                        return KeyAction.CENTER;
                    }
                    if (KeyCombos.isSame(key3, bindings3.pageUpKey()) || KeyCombos.isSame(key3, bindings3.pageUpKeyAlt())) {
                        return KeyAction.PAGE_UP;
                    }
                    if (KeyCombos.isSame(key3, bindings3.pageDownKey()) || KeyCombos.isSame(key3, bindings3.pageDownKeyAlt())) {
                        return KeyAction.PAGE_DOWN;
                    }
                    if (KeyCombos.isSame(key3, bindings3.lineStartKey()) || KeyCombos.isSame(key3, bindings3.lineStartKeyAlt())) {
                        return KeyAction.LINE_START;
                    }
                    if (KeyCombos.isSame(key3, bindings3.lineEndKey()) || KeyCombos.isSame(key3, bindings3.lineEndKeyAlt())) {
                        return KeyAction.LINE_END;
                    }
                    if (KeyCombos.isSame(key3, bindings3.enterKey()) || KeyCombos.isSame(key3, bindings3.enterKeyAlt())) {
                        return KeyAction.NEW_LINE;
                    }
                    if (KeyCombos.isSame(key3, bindings3.backspaceKey())) {
                        return KeyAction.DELETE_PREV_CHAR;
                    }
                    if (KeyCombos.isSame(key3, bindings3.deleteKey())) {
                        return KeyAction.DELETE_NEXT_CHAR;
                    }
                    if (KeyCombos.isSame(key3, bindings3.pasteButtonKey())) {
                        return KeyAction.PASTE;
                    }
                    if (KeyCombos.isSame(key3, bindings3.cutButtonKey())) {
                        return KeyAction.CUT;
                    }
                    if (KeyCombos.isSame(key3, bindings3.copyButtonKey())) {
                        return KeyAction.COPY;
                    }
                    if (KeyCombos.isSame(key3, bindings3.tabKey())) {
                        return KeyAction.TAB;
                    }
                    return null;
                }
                // Any modifier set outside the four tested groups leaves the event unmapped.
                return null;
            }
        };
    }

    public static final KeyEventHandler getKeyMapper() {
        return keyMapper;
    }
}
