/*
 * Turns a TextView's text changes into a stream. o0 supplies the current text, and q0 attaches a
 * TextChangeListener that forwards each sequence from onTextChanged to the observer. The listener
 * is handed to the observer before the watcher is registered on the view, and its b() removes that
 * watcher again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class TextViewTextObservable extends zn9<CharSequence> {
    public final TextView textView;

    public TextViewTextObservable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence o0() {
        return this.textView.getText();
    }

    @Override
    public void q0(jxd<? super CharSequence> observer) {
        TextChangeListener textChangeListener = new TextChangeListener(this.textView, observer);
        observer.c(textChangeListener);
        this.textView.addTextChangedListener(textChangeListener);
    }

    public static final class TextChangeListener extends irb implements TextWatcher {
        public final jxd<? super CharSequence> observer;
        public final TextView view;

        public final void afterTextChanged(Editable editable) {
        }

        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public TextChangeListener(TextView textView, jxd<? super CharSequence> jxd) {
            this.view = textView;
            this.observer = jxd;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Once h() returns true, changes are dropped instead of forwarded.
            if (!h()) {
                this.observer.onNext(charSequence);
            }
        }

        @Override
        public void b() {
            this.view.removeTextChangedListener(this);
        }
    }
}
