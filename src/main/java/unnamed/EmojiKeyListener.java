/*
 * Decorator over a KeyListener. Input type, meta-state clearing, key-up and other-key events go
 * straight to the delegate; only key-down gets an extra handler step first.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * A KeyListener that gives EmojiCompat the first chance to handle key-down events
 * and forwards everything else to the wrapped listener.
 */
public final class EmojiKeyListener implements KeyListener {

    /**
     * A separate handler object lets the second constructor inject a different emoji step; the
     * default calls EmojiCompat.handleOnKeyDown on the editable.
     */
    public static class EmojiKeyHandler {
        public boolean handleEmojiKey(Editable editable, int keyCode, KeyEvent event) {
            return androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable, keyCode, event);
        }
    }

    public final KeyListener delegate;
    public final EmojiKeyHandler handler;

    public EmojiKeyListener(KeyListener delegate) {
        this(delegate, new EmojiKeyHandler());
    }

    public EmojiKeyListener(KeyListener delegate, EmojiKeyHandler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // Short-circuits: when the handler reports the key as consumed, the delegate's onKeyDown
        // is not called at all.
        return handler.handleEmojiKey(content, keyCode, event) || delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return delegate.onKeyOther(view, content, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, content, keyCode, event);
    }
}
