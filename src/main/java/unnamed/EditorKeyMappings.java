/*
 * Supplies a shared key handler that turns hardware key events into editor actions. One modifier
 * combination maps the Left, Right, Home and End keys to selection actions. A second combination
 * maps the same keys to caret moves and Backspace to a delete. Any event neither branch maps goes
 * to KeyMapperHolder's mapper, whose answer is returned as is.
 */
package unnamed;

import android.view.KeyEvent;

public final class EditorKeyMappings {

    public static final KeyEventHandler getKeyMapper() {
        return keyMapper;
    }

    // Line-wise navigation and selection keys; anything else goes to the default mapper.
    public static final KeyEventHandler keyMapper = new KeyEventHandler() {
        @Override
        public EditorAction handleKeyEvent(KeyEvent keyEvent) {
            int metaState = MetaStateUtils.getMetaState(keyEvent);
            ModifierFlags.Companion modifiers = ModifierFlags.Companion;
            EditorAction action = null;
            // The first modifier test that succeeds wins, so if a meta state satisfied both tests,
            // this selection branch would take precedence over the plain-move branch below.
            if (ModifierFlags.matches(metaState, modifiers.getFirstOrFourth())) {
                long key = KeyCombinationUtils.getKeyCombination(keyEvent);
                KeyCode.Companion keys = KeyCode.Companion;
                if (KeyCode.matches(key, keys.getLeft())) {
                    action = EditorAction.SELECT_LINE_LEFT;
                } else if (KeyCode.matches(key, keys.getRight())) {
                    action = EditorAction.SELECT_LINE_RIGHT;
                } else if (KeyCode.matches(key, keys.getHome())) {
                    action = EditorAction.SELECT_HOME;
                } else if (KeyCode.matches(key, keys.getEnd())) {
                    action = EditorAction.SELECT_END;
                }
            } else if (ModifierFlags.matches(metaState, modifiers.getFirst())) {
                long key = KeyCombinationUtils.getKeyCombination(keyEvent);
                KeyCode.Companion keys = KeyCode.Companion;
                if (KeyCode.matches(key, keys.getLeft())) {
                    action = EditorAction.LINE_LEFT;
                } else if (KeyCode.matches(key, keys.getRight())) {
                    action = EditorAction.LINE_RIGHT;
                } else if (KeyCode.matches(key, keys.getHome())) {
                    action = EditorAction.HOME;
                } else if (KeyCode.matches(key, keys.getEnd())) {
                    action = EditorAction.END;
                } else if (KeyCode.matches(key, keys.getBackspace())) {
                    action = EditorAction.DELETE_FROM_LINE_START;
                }
            }
            // Reached both when no modifier branch applied and when a branch matched the modifiers
            // but not the key.
            if (action == null) {
                action = KeyMapperHolder.getKeyMapper().handleKeyEvent(keyEvent);
            }
            return action;
        }
    };
}
