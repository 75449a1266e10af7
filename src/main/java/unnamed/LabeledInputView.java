/*
 * A RelativeLayout that pairs an icon ImageView, pinned to the top right, with a
 * LabeledTextInputLayout that fills the space to its left. The constructor stores every option and
 * builds both children at once in setupViews; Builder gathers the options. setError swaps helper
 * text and colour through a posted task, and the title getter and setter read and write the inner
 * edit text.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.view.ViewCompat;

public class LabeledInputView extends RelativeLayout{

    public int inputType;

    public int counterMax;

    public String label;

    public String title;

    //Text displayed on bottom
    public String helperText;

    /**
     * Becomes the input layout's top padding and, unless it equals the large padding dimension,
     * the icon's base top margin.
     */
    public int topOffset;

    /**
     * Shown as helper text when setError(true) runs.
     */
    public String errorText;

    public boolean editable;

    public View.OnClickListener clickListener;

    /**
     * Handed to the input layout as its text consumer.
     */
    public ValueConsumer<CharSequence> textFlow;

    /**
     * The Builder's default is -1.
     */
    public int maxLength;

    public boolean counterEnabled;

    public LabeledInputView(Context context, int inputType, String label, String title, String helperText,
        int iconRes, String errorText, int counterMax ,boolean editable, boolean counterEnabled,
        int topOffset, int maxLength, View.OnClickListener clickListener,
        ValueConsumer<CharSequence> textFlow){
        super(context);

        this.label = label;
        this.inputType = inputType;
        this.title = title;
        this.helperText = helperText;
        this.maxLength = maxLength;
        this.errorText = errorText;
        this.editable = editable;
        this.counterEnabled = counterEnabled;
        this.topOffset = topOffset;
        this.clickListener = clickListener;
        this.textFlow = textFlow;
        this.counterMax = counterMax;
        // Every field, iconRes included, must be assigned before setupViews runs next, because it
        // reads them to build the children; otherwise setImageResource would get 0.
        this.iconRes = iconRes;
        //We start the view setup
        setupViews();
    }

    /**
     * Enabling and disabling affect only the text field, not the icon.
     */
    public void disable(){
        inputLayout.setEnabled(false);
    }

    public void enable(){
        inputLayout.setEnabled(true);
    }

    /**
     * Assigned in setupViews, so it is non-null once construction ends.
     */
    public LabeledTextInputLayout inputLayout;

    public int iconRes;

    public final void setupViews() {

        //set accessibility
        ViewCompat.setImportantForAccessibility(this,
            View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        //Gets the padding Size
        int padding = getResources().getDimensionPixelSize(DimenIds.padding);
        //Gets the padding size (Large)
        int paddingLarge = getResources().getDimensionPixelSize(DimenIds.paddingLarge);

        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(iconRes);
        // The id must exist before the text field's LEFT_OF rule below refers to it.
        iconView.setId(ViewIds.labeledInputIcon);
        addView(iconView);

        // Builds the text field from the stored options; getContext() is used because it is called
        // from within the constructor.
        inputLayout = new LabeledTextInputLayout.Builder()
            .setText(label)
            .setInputType(inputType)
            .setHint(title)
            .setHelperText(helperText)
            .setErrorText(errorText)
            .setPaddingTop(topOffset)
            .setSingleLine(editable)
            .setDebounceInput(counterEnabled)
            .setTextConsumer(textFlow)
            .setClickListener(clickListener)
            .setIconRes(counterMax)
            .setMaxLength(maxLength)
            .build(getContext());

        inputLayout.setId(ViewIds.labeledInputField);
        addView(inputLayout);

        //LayoutParams for the icon view
        LayoutParams paramsIcon = new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        );
        paramsIcon.addRule(ALIGN_PARENT_RIGHT);
        paramsIcon.addRule(ALIGN_PARENT_TOP);
        int stateSpinnerHeight = getResources().getDimensionPixelSize(
          DimenIds.stateSpinnerHeight) ;
        // The icon's top margin is the chosen offset plus half the spinner height. With padding
        // 16, paddingLarge 24 and spinner height 48: topOffset 24 gives 16 + 24 = 40, and
        // topOffset 8 gives 32.
        int halfHeight = stateSpinnerHeight/2;
        //The large padding offset is replaced by the regular padding for the icon
        int iconTop = topOffset == paddingLarge ? padding : topOffset;
        paramsIcon.topMargin = iconTop + halfHeight;
        paramsIcon.rightMargin = padding;
        iconView.setLayoutParams(paramsIcon);

        //LayoutParams for the text field
        LayoutParams params = new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        );
        params.addRule(ALIGN_PARENT_LEFT);
        // Stretches the text field from the parent's left edge up to the icon's left edge.
        params.addRule(RelativeLayout.LEFT_OF, iconView.getId());
        inputLayout.setLayoutParams(params);

    }

    public LabeledTextInputLayout getEditText() {
        return inputLayout;
    }

    public String getTitle(){
        // Returns the text currently typed in the field, not the hint that the title option sets.
        return inputLayout.getEditText().getText().toString();
    }

    public void setError(boolean error) {
        // Posted to the view's message queue, so it can be called off the UI thread, but the
        // change is not visible when this returns.
        post(()-> {
            // true shows errorText with helper text enabled in a fixed hex colour; false restores
            // helperText with the helper area disabled, in another fixed colour.
            if (error) {
                inputLayout.setHelperText(errorText);
                inputLayout.setHelperTextEnabled(true);
                inputLayout.setHelperTextColor(
                  ColorStateList.valueOf(Color.parseColor("#D64F55")));
            } else {
                inputLayout.setHelperText(helperText);
                inputLayout.setHelperTextEnabled(false);
                inputLayout.setHelperTextColor(
                  ColorStateList.valueOf(Color.parseColor("#808080")));
            }
        });
    }

    public void setHelperText(String text) {
        inputLayout.setHelperText(text);
    }

    public void setTitle(String title) {
        inputLayout.getEditText().setText(title);
    }


    /**
     * Defaults are editable true, counterEnabled true and maxLength -1; the other options start at
     * zero or null.
     */
    public static class Builder {

        public int inputType;

        public String label;

        public String title;

        //Text displayed on bottom
        public String helperText;

        public String errorText;

        public int topOffset;

        public boolean editable = true;

        public ValueConsumer<CharSequence> textFlow;

        public int iconRes;

        public int maxLength = -1;

        public View.OnClickListener clickListener;

        public int counterMax;

        public boolean counterEnabled = true;

        public Builder inputType(int inputType){
            this.inputType = inputType;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public Builder helperText(String helperText){
            this.helperText = helperText;
            return this;
        }

        public Builder errorText(String errorText){
            this.errorText = errorText;
            return this;
        }

        public Builder clickListener(View.OnClickListener onClickListener){
            this.clickListener = onClickListener;
            return this;
        }

        public Builder counterMax(int counterMax){
            this.counterMax = counterMax;
            return this;
        }

        public Builder counterEnabled(boolean counterEnabled){
            this.counterEnabled = counterEnabled;
            return this;
        }

        public Builder iconRes(int iconRes){
            this.iconRes = iconRes;
            return this;
        }

        public Builder maxLength(int maxLength){
            this.maxLength = maxLength;
            return this;
        }

        public Builder topOffset(int topOffset){
            this.topOffset = topOffset;
            return this;
        }

        public Builder editable(boolean editable){
            this.editable = editable;
            return this;
        }

        public Builder textFlow(ValueConsumer<CharSequence> textFlow){
            this.textFlow = textFlow;
            return this;
        }

        /**
         * Each call creates a new view from the current options, so one builder can produce
         * several views.
         */
        public LabeledInputView build(Context context){
            return new LabeledInputView(context, inputType, label, title, helperText,
              iconRes, errorText, counterMax,editable, counterEnabled,
              topOffset , maxLength, clickListener, textFlow);
        }
    }

}
