/*
 * An outlined Material text field that creates its own TextInputEditText in code. It styles that
 * field from dimension resources, a loaded medium typeface and fixed colors. Builder collects the
 * options, and build passes them to the constructor, which stores them and calls initViews once.
 * In debounce mode, text changes reach textConsumer through an Rx subscription held in focusJob.
 * That subscription is disposed when the view leaves the window and renewed when it returns.
 * Otherwise the field acts as a tappable, non-editable control. Helper and error text are wrapped
 * in a span that carries the same typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import androidx.core.view.ViewCompat;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

public class LabeledTextInputLayout extends TextInputLayout {
    public boolean debounceInput;
    /**
     * Null when debounceInput is false, which is why both window callbacks check it before use.
     */
    public Disposable focusJob;
    public String helperText;
    public boolean singleLine;
    public String text;
    public String hint;
    public String errorText;
    public int iconRes;
    public OnClickListener clickListener;
    public ValueConsumer<CharSequence> textConsumer;
    /**
     * -1 means no limit and no character counter. Any other value turns the counter on with that
     * maximum.
     */
    public int maxLength;
    /**
     * Pixels for the layout's top padding. Zero or negative falls back to the inputPadding
     * dimension.
     */
    public int paddingTop;
    public int inputType;
    public Typeface typeface;

    /**
     * Defaults are single line, debounced input and no length limit. Unset strings stay null and
     * ints stay 0, so iconRes 0 shows no drawable and inputType 0 is passed on unchanged.
     */
    public static class Builder {
        public String text;
        public String hint;
        public int iconRes;
        public String helperText;
        public String errorText;
        public boolean singleLine = true;
        public boolean debounceInput = true;
        public int maxLength = -1;
        public int paddingTop;
        public View.OnClickListener clickListener;
        public ValueConsumer<CharSequence> textConsumer;
        public int inputType;

        /**
         * Each call builds a new view from the current settings, so one builder can produce
         * several fields.
         */
        public LabeledTextInputLayout build(Context context) {
            return new LabeledTextInputLayout(context, this.text, this.hint, this.helperText, this.errorText, this.iconRes, this.singleLine, this.debounceInput, this.paddingTop, this.inputType, this.maxLength, this.clickListener, this.textConsumer);
        }

        public Builder setClickListener(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setDebounceInput(boolean debounceInput) {
            this.debounceInput = debounceInput;
            return this;
        }

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder setHelperText(String helperText) {
            this.helperText = helperText;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setSingleLine(boolean singleLine) {
            this.singleLine = singleLine;
            return this;
        }

        public Builder setTextConsumer(ValueConsumer<CharSequence> textConsumer) {
            this.textConsumer = textConsumer;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }
    }

    /**
     * All fields are assigned before initViews runs, because it reads every one of them.
     */
    public LabeledTextInputLayout(Context context, String text, String hint, String helpText, String errorText, int iconRes, boolean singleLine, boolean debounceInput, int paddingTop, int inputType, int maxLength, View.OnClickListener onClickListener, ValueConsumer<CharSequence> consumer) {
        super(context);
        this.text = text;
        this.hint = hint;
        this.helperText = helpText;
        this.errorText = errorText;
        this.singleLine = singleLine;
        this.debounceInput = debounceInput;
        this.paddingTop = paddingTop;
        this.inputType = inputType;
        this.clickListener = onClickListener;
        this.textConsumer = consumer;
        this.iconRes = iconRes;
        this.maxLength = maxLength;
        initViews();
    }

    public final void initViews() {
        // Start padding, corner radius, general padding and stroke width, all read as whole
        // pixels.
        int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.inputPaddingStart);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(DimenIds.inputCornerRadius);
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(DimenIds.inputPadding);
        int dimensionPixelSize4 = getResources().getDimensionPixelSize(DimenIds.inputStrokeWidth);
        // Must be loaded before setHelperText and setError run, because both overrides wrap their
        // text in a TypefaceSpanCompat built from this typeface.
        this.typeface = FontLoader.getInstance().getTypeface(getContext(), FontStyle.MEDIUM_FD);
        // This plain hint color is replaced shortly after by the state list set in
        // applyColorStates.
        setHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.inputHint)));
        setHelperText(this.helperText);
        setBoxBackgroundMode(BOX_BACKGROUND_OUTLINE);
        setBoxBackgroundColor(Color.WHITE);
        float f = dimensionPixelSize2;
        // The same radius goes to all four corners, giving evenly rounded box corners.
        setBoxCornerRadii(f, f, f, f);
        setBoxStrokeWidth(dimensionPixelSize4);
        applyColorStates();
        int i = this.paddingTop;
        // Example: paddingTop 0 takes inputPadding for the top, while paddingTop 24 gives a 24 px
        // top.
        if (i <= 0) {
            i = dimensionPixelSize3;
        }
        // Order is left, top, right, bottom. The left side uses inputPaddingStart, and the right
        // and bottom always use inputPadding.
        setPadding(dimensionPixelSize, i, dimensionPixelSize3, dimensionPixelSize3);
        TextInputEditText textInputEditText = new TextInputEditText(getContext());
        // iconRes fills the left drawable slot only. A value of 0 leaves it empty.
        textInputEditText.setCompoundDrawablesWithIntrinsicBounds(this.iconRes, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textInputEditText.setLayoutParams(layoutParams);
        // In this branch the field is editable and textConsumer is attached with a 200 ms window,
        // and focusJob is set here and renewed on reattach. Otherwise focusJob stays null and
        // textConsumer is unused.
        // The field then takes no focus and shows no cursor, and taps go to clickListener.
        if (this.debounceInput) {
            this.focusJob = subscribeText(textInputEditText);
        } else {
            textInputEditText.setTextInputLayoutFocusedRectEnabled(false);
            textInputEditText.setFocusable(false);
            textInputEditText.setCursorVisible(false);
            textInputEditText.setOnClickListener(this.clickListener);
        }
        textInputEditText.setInputType(this.inputType);
        textInputEditText.setTypeface(this.typeface);
        textInputEditText.setTextColor(Color.parseColor("#404040"));
        // In debounce mode the subscription already exists here, so this initial text also passes
        // through the 200 ms window to textConsumer.
        textInputEditText.setText(this.text);
        textInputEditText.setIncludeFontPadding(false);
        textInputEditText.setSingleLine(this.singleLine);
        // Keeps the edit text's own start and end padding and sets the same vertical padding above
        // and below the text.
        ViewCompat.setPaddingRelative(textInputEditText, ViewCompat.getPaddingStart(textInputEditText), getResources().getDimensionPixelSize(DimenIds.inputTextVerticalPadding), ViewCompat.getPaddingEnd(textInputEditText), getResources().getDimensionPixelSize(DimenIds.inputTextVerticalPadding));
        // Adding an EditText to a TextInputLayout makes it the layout's input field, which is what
        // getEditText later returns for resubscribing.
        addView(textInputEditText);
        setTypeface(this.typeface);
        // A non-null error turns error display on, and the next line switches it off again, so the
        // field starts with no visible error.
        setError(this.errorText);
        setErrorEnabled(false);
        setHint(this.hint);
        // Forces right-to-left layout for this field whatever the device locale is.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_RTL);
        // Example: maxLength 50 shows a counter in the counterText style, capped at 50. The
        // default -1 skips all three calls.
        if (this.maxLength != -1) {
            setCounterTextAppearance(StyleIds.counterText);
            setCounterEnabled(true);
            setCounterMaxLength(this.maxLength);
        }
    }

    public final void applyColorStates() {
        // states: disabled, hovered + enabled, focused + enabled
        int[] iArr = {-16842910};
        int[] iArr2 = {16843623, 16842910};
        int[] iArr3 = {16842908, 16842910};
        // Colors pair by index with the three state sets. ColorStateList picks the first set the
        // view's state matches, so a disabled field takes the first color even when focused.
        int[] iArr4 = {Color.parseColor("#E0E0E0"), Color.parseColor("#D64F55"), Color.parseColor("#3979D9")};
        int[][] iArr5 = new int[3][];
        iArr5[0] = iArr;
        iArr5[1] = iArr2;
        iArr5[2] = iArr3;
        ColorStateList colorStateList = new ColorStateList(iArr5, iArr4);
        // One list drives both the hint color and the outline stroke, so they always change
        // together.
        setHintTextColor(colorStateList);
        setBoxStrokeColorStateList(colorStateList);
    }

    private Disposable subscribeText(EditText editText) {
        // debounce emits only after 200 ms with no newer change, so fast typing delivers just the
        // last text. With no scheduler given, it emits on RxJava's computation scheduler, so
        // textConsumer runs off the main thread.
        return RxTextView.textChanges(editText).debounce(200L, TimeUnit.MILLISECONDS).subscribe(value -> {
            // The consumer is read when a value arrives, so a null consumer just drops that value.
            if (this.textConsumer != null) {
                this.textConsumer.accept(value);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only in debounce mode and only after an earlier subscription was disposed,
        // as onDetachedFromWindow does. The first attach keeps the subscription made in initViews.
        if (this.debounceInput && this.focusJob != null && this.focusJob.isDisposed()) {
            this.focusJob = subscribeText(getEditText());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Disposable disposable = this.focusJob;
        if (disposable != null && !disposable.isDisposed()) {
            // Stops text delivery while detached. onAttachedToWindow renews it on the next attach.
            this.focusJob.dispose();
        }
    }

    @Override
    public void setError(CharSequence charSequence) {
        if (charSequence != null) {
            SpannableString spannableString = new SpannableString(charSequence);
            // The span covers the whole text, so text typed
            // next to it does not inherit the font. A null value passes straight through to clear
            // the error.
            spannableString.setSpan(new TypefaceSpanCompat(this.typeface), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setError(spannableString);
            return;
        }
        super.setError(charSequence);
    }

    @Override
    public void setHelperText(CharSequence charSequence) {
        // Mirrors setError: non-null helper text gets a whole-text typeface span, and null clears
        // the helper text unchanged.
        if (charSequence != null) {
            SpannableString spannableString = new SpannableString(charSequence);
            spannableString.setSpan(new TypefaceSpanCompat(this.typeface), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setHelperText(spannableString);
            return;
        }
        super.setHelperText(charSequence);
    }
}
