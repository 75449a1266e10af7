package org.zenvevex.authentication.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Field for the one-time code sent by SMS: digits only, at most CODE_LENGTH of them, and tells
 * its listener on each change whether the code is complete.
 */
public class OtpView extends AppCompatEditText {
    public static final int CODE_LENGTH = 5;

    /**
     * Gets true when the field holds a full code, false otherwise.
     */
    public interface OtpCompletionListener {
        void onCompletionChanged(boolean complete);
    }

    private OtpCompletionListener completionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (completionListener != null) {
                    completionListener.onCompletionChanged(s.length() == CODE_LENGTH);
                }
            }
        });
    }

    /**
     * The listener is told the current state at once.
     */
    public void setOtpCompletionListener(OtpCompletionListener listener) {
        completionListener = listener;
        if (listener != null) {
            listener.onCompletionChanged(length() == CODE_LENGTH);
        }
    }
}
