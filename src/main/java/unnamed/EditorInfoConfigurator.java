/*
 * Maps ImeOptions onto an Android EditorInfo. The action decides imeOptions and the keyboard type
 * decides inputType; text-class types then gain multi-line, capitalization and auto-correct flags,
 * the selection and surrounding text come from layoutResult, and fullscreen editing is turned off
 * last. applyEmojiSupport lets EmojiCompat adjust the EditorInfo, but only once EmojiCompat is
 * configured.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import androidx.emoji2.text.EmojiCompat;

public final class EditorInfoConfigurator {
    public static final void applyEmojiSupport(final EditorInfo editorInfo) {
        updateEmojiEditorInfo(editorInfo);
    }

    /**
     * imeOptions is assigned outright before any flag is ORed into it, so the action mapping must
     * come first or later flags would be overwritten.
     */
    public static final void configureEditorInfo(final EditorInfo editorInfo, final ImeOptions imeOptions, final LayoutResult layoutResult) {
        final int imeAction = imeOptions.getImeAction();
        final ImeActions.Companion instance = ImeActions.Instance;
        // EditorInfo IME action value; the default action becomes "done" only for single-line fields
        int actionOptions = 6;
        // Example: a single-line field keeps 6, while a multi-line field gets 0 and, if it has a
        // text keyboard, later also gets the no-enter-action flag.
        if (ImeActions.matches(imeAction, instance.getDefault())) {
            if (!imeOptions.isSingleLine()) {
                actionOptions = 0;
            }
        } else if (ImeActions.matches(imeAction, instance.getNone())) {
            actionOptions = 1;
        } else if (ImeActions.matches(imeAction, instance.getGo())) {
            actionOptions = 2;
        } else if (ImeActions.matches(imeAction, instance.getNext())) {
            actionOptions = 5;
        } else if (ImeActions.matches(imeAction, instance.getPrevious())) {
            actionOptions = 7;
        } else if (ImeActions.matches(imeAction, instance.getSearch())) {
            actionOptions = 3;
        } else if (ImeActions.matches(imeAction, instance.getSend())) {
            actionOptions = 4;
        } else if (!ImeActions.matches(imeAction, instance.getDone())) {
            Failures.fail("invalid ImeAction");
            return;
        }
        editorInfo.imeOptions = actionOptions;
        imeOptions.getPlatformImeOptions();
        final int keyboardType = imeOptions.getKeyboardType();
        final KeyboardType.Companion keyboardTypes = KeyboardType.Instance;
        // Each keyboard type sets inputType outright, overwriting any earlier value; the flags
        // below are then ORed into it.
        if (KeyboardType.matches(keyboardType, keyboardTypes.getText())) {
            editorInfo.inputType = 1;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getTextAscii())) {
            editorInfo.inputType = 1;
            // IME_FLAG_FORCE_ASCII
            editorInfo.imeOptions |= 0x80000000;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getNumber())) {
            editorInfo.inputType = 2;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPhone())) {
            editorInfo.inputType = 3;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getUri())) {
            editorInfo.inputType = 17;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getEmail())) {
            editorInfo.inputType = 33;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPassword())) {
            editorInfo.inputType = 129;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getNumberPassword())) {
            editorInfo.inputType = 18;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getDecimal())) {
            editorInfo.inputType = 8194;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPasswordVisible())) {
            editorInfo.inputType = 145;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPostalAddress())) {
            editorInfo.inputType = 113;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPersonName())) {
            editorInfo.inputType = 97;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getEmailSubject())) {
            editorInfo.inputType = 49;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getShortMessage())) {
            editorInfo.inputType = 65;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getLongMessage())) {
            editorInfo.inputType = 81;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getFilter())) {
            editorInfo.inputType = 177;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getPhonetic())) {
            editorInfo.inputType = 193;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getDateTime())) {
            editorInfo.inputType = 4;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getDate())) {
            editorInfo.inputType = 20;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getTime())) {
            editorInfo.inputType = 36;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getNumberSigned())) {
            editorInfo.inputType = 4098;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getDecimalSigned())) {
            editorInfo.inputType = 12290;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getDecimalPassword())) {
            editorInfo.inputType = 8210;
        } else if (KeyboardType.matches(keyboardType, keyboardTypes.getNumberPasswordSigned())) {
            editorInfo.inputType = 4114;
        } else {
            // An unknown keyboard type reports failure and returns after imeOptions has been
            // written but before inputType is set.
            if (!KeyboardType.matches(keyboardType, keyboardTypes.getDecimalPasswordSigned())) {
                Failures.fail("Invalid Keyboard Type");
                return;
            }
            editorInfo.inputType = 12306;
        }
        if (!imeOptions.isSingleLine()) {
            final int inputType = editorInfo.inputType;
            // The low four bits hold the input class, and class 1 is text, so number, phone and
            // date types never get the multi-line flag.
            if ((inputType & 0xF) == 1) {
                // TYPE_TEXT_FLAG_MULTI_LINE
                editorInfo.inputType = inputType | 0x20000;
                // The no-enter-action flag is added only when the action was left at its default.
                if (ImeActions.matches(imeOptions.getImeAction(), instance.getDefault())) {
                    // IME_FLAG_NO_ENTER_ACTION
                    editorInfo.imeOptions |= 0x40000000;
                }
            }
        }
        // Checked after the multi-line step, which only sets higher bits. For example, 1 | 0x20000
        // = 0x20001 still has class 1.
        if ((editorInfo.inputType & 0xF) == 1) {
            final int capitalization = imeOptions.getCapitalization();
            final Capitalization.Companion capitalizations = Capitalization.Instance;
            // At most one capitalization flag is added; any other capitalization value adds none.
            if (Capitalization.matches(capitalization, capitalizations.getCharacters())) {
                editorInfo.inputType |= 0x1000;
            } else if (Capitalization.matches(capitalization, capitalizations.getWords())) {
                editorInfo.inputType |= 0x2000;
            } else if (Capitalization.matches(capitalization, capitalizations.getSentences())) {
                editorInfo.inputType |= 0x4000;
            }
            if (imeOptions.getAutoCorrect()) {
                // TYPE_TEXT_FLAG_AUTO_CORRECT
                editorInfo.inputType |= 0x8000;
            }
        }
        // The initial selection and surrounding text come from the current layout result, so the
        // IME starts with the same cursor and context.
        editorInfo.initialSelStart = TextRange.getStart(layoutResult.getSelection());
        editorInfo.initialSelEnd = TextRange.getEnd(layoutResult.getSelection());
        SurroundingTextCompat.setSurroundingText(editorInfo, layoutResult.getSurroundingText());
        // IME_FLAG_NO_FULLSCREEN
        editorInfo.imeOptions |= 0x2000000;
    }

    public static final void updateEmojiEditorInfo(final EditorInfo editorInfo) {
        // Without a configured EmojiCompat the EditorInfo is left unchanged.
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat.get().updateEditorInfo(editorInfo);
    }
}
