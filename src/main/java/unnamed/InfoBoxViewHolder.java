/*
 * View holder for a radio-style question item. Unanswered, it shows the question title and up to
 * three option buttons; answered, it shows a container with left and right texts, the current
 * value and icons. bind picks the layout by isAnswered, fills texts and icons, and wires
 * listeners. Clicking an option marks the item answered, switches to the answered layout and sends
 * an answer Bundle through the callback. Clicking the left text or the subtitle sends a copy
 * Bundle built from the item.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

public final class InfoBoxViewHolder extends BaseViewHolder<RadioCtfItem> {
    public final ViewGroup containerView;
    public final ImageView iconView;
    public final TextView leftTextView;
    /**
     * Holds the three option views in option1, option2, option3 order, so option index i goes to
     * view i.
     */
    public final List<TextView> optionViews;
    public final ImageView secondIconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView rightTextView;

    public InfoBoxViewHolder(View view) {
        super(view, RadioCtfItem.class);
        this.titleView = (TextView) view.findViewById(ItemViewIds.questionTitle);
        this.subtitleView = (TextView) view.findViewById(ItemViewIds.currentValue);
        this.leftTextView = (TextView) view.findViewById(ItemViewIds.leftText);
        this.rightTextView = (TextView) view.findViewById(ItemViewIds.rightText);
        this.iconView = (ImageView) view.findViewById(ItemViewIds.icon);
        this.secondIconView = (ImageView) view.findViewById(ItemViewIds.currentValueIcon);
        this.containerView = (ViewGroup) view.findViewById(ItemViewIds.answeredContainer);
        TextView[] textViewArr = new TextView[3];
        textViewArr[0] = (TextView) view.findViewById(ItemViewIds.option1);
        textViewArr[1] = (TextView) view.findViewById(ItemViewIds.option2);
        textViewArr[2] = (TextView) view.findViewById(ItemViewIds.option3);
        this.optionViews = CollectionHelpers.listOf(textViewArr);
    }

    /**
     * Builds the bundle with ItemBundles.toBundle and sets copyType from the action: the plain
     * copy action gives "location", while the withIcon action gives "address" with
     * key_triggered_by_icon false. Any other action sends the bundle without copyType. It returns
     * Unit so it can back a lambda.
     */
    public static UnitValue sendCopyAction(RadioCtfItem radioCtfItem, BundleCallback bundleCallback) {
        BaseBundle bundle = ItemBundles.toBundle(radioCtfItem);
        String action = radioCtfItem.getAction();
        // areEqual accepts null, so a null action matches neither branch.
        if (Intrinsics.areEqual(action, "infobox://copy.mapapp.example")) {
            bundle.putString("copyType", "location");
        } else if (Intrinsics.areEqual(action, "infobox://copy.mapapp.example/withIcon")) {
            bundle.putString("copyType", "address");
            bundle.putBoolean("key_triggered_by_icon", false);
        }
        bundleCallback.accept(bundle);
        return Unit.INSTANCE;
    }

    /**
     * The view is ignored; the parameter only fits the click listener shape.
     */
    public static void onSubtitleClick(Action action, View view) {
        action.run();
    }

    public static void onLeftTextClick(Action action, View view) {
        action.run();
    }

    /**
     * Visibility set here for the title, subtitle and secondary icon is overridden when bind calls
     * showContent afterwards for answered items.
     */
    public final void bindContent(RadioCtfItem radioCtfItem) {
        bindTexts(radioCtfItem);
        bindSubtitle(radioCtfItem);
        bindSecondaryIcon(radioCtfItem);
    }

    public final void bindIcon(RadioCtfItem radioCtfItem) {
        if (PersianTextUtils.isMeaningful(radioCtfItem.getIcon())) {
            // 0 is View.VISIBLE; the icon loads through Glide with the GlideDefaults.DEFAULT
            // options.
            this.iconView.setVisibility(0);
            ((ImageRequest) com.bumptech.glide.Glide.with(this.itemView.getContext()).load(radioCtfItem.getIcon()).j(GlideDefaults.DEFAULT)).into(this.iconView);
        } else {
            // 4 is View.INVISIBLE, so the icon keeps its space when there is nothing meaningful to
            // show.
            this.iconView.setVisibility(4);
        }
    }

    public final void bindTexts(RadioCtfItem radioCtfItem) {
        // Title goes to the left text and subtitle to the right text, both parsed as HTML.
        this.leftTextView.setText(formatText(radioCtfItem.getTitle()));
        this.rightTextView.setText(formatText(radioCtfItem.getSubtitle()));
    }

    public final void bindSubtitle(RadioCtfItem radioCtfItem) {
        this.titleView.setText(formatText(radioCtfItem.getQuestionTitle()));
        TextView textView = this.subtitleView;
        textView.setText(formatText(radioCtfItem.getCurrentValue()));
        String currentValue = radioCtfItem.getCurrentValue();
        // 8 is View.GONE: a null or blank current value hides the subtitle, e.g. "  " hides it and
        // "12" shows it.
        textView.setVisibility((currentValue == null || StringHelpers.isBlank(currentValue)) ? 8 : 0);
    }

    public final void bindSecondaryIcon(RadioCtfItem radioCtfItem) {
        String currentValueIconUrl = radioCtfItem.getCurrentValueIconUrl();
        boolean z = currentValueIconUrl == null || StringHelpers.isBlank(currentValueIconUrl);
        this.secondIconView.setVisibility(z ? 8 : 0);
        if (!z) {
            com.bumptech.glide.Glide.with(this.itemView.getContext()).load(radioCtfItem.getCurrentValueIconUrl()).into(this.secondIconView);
        } else {
            // Clearing drops any earlier image or pending load, so a recycled holder does not keep
            // a previous item's icon.
            com.bumptech.glide.Glide.with(this.itemView.getContext()).clear(this.secondIconView);
        }
    }

    public final void bindClickListeners(RadioCtfItem radioCtfItem, BundleCallback<Bundle> bundleCallback) {
        // One action is shared, so both listeners send the same copy bundle.
        Action action = () -> sendCopyAction(radioCtfItem, bundleCallback);
        this.leftTextView.setOnClickListener(view -> onLeftTextClick(action, view));
        this.subtitleView.setOnClickListener(view -> onSubtitleClick(action, view));
    }

    public final void bindOptions(RadioCtfItem radioCtfItem, BundleCallback<Bundle> bundleCallback) {
        int i = 0;
        for (Object option : radioCtfItem.getQuestionOptions()) {
            int i2 = i + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionHelpers.throwIndexOverflow();
            }
            RadioCtfOptionEntity radioCtfOptionEntity = (RadioCtfOptionEntity) option;
            // getOrNull yields null past the third view, so extra options are skipped: with five
            // options, views 0 to 2 are filled and options 3 and 4 are ignored.
            TextView textView = CollectionQueries.getOrNull(this.optionViews, i);
            if (textView != null) {
                textView.setText(radioCtfOptionEntity.getTitle());
                textView.setVisibility(0);
                InfoBoxViewHolder holder = this;
                // The holder is captured so the static handler can call submitAnswer on it.
                textView.setOnClickListener(view -> onOptionClick(radioCtfItem, holder, radioCtfOptionEntity, bundleCallback, view));
            }
            i = i2;
        }
    }

    public static final void onOptionClick(RadioCtfItem radioCtfItem, InfoBoxViewHolder infoBoxViewHolder, RadioCtfOptionEntity radioCtfOptionEntity, BundleCallback bundleCallback, View view) {
        // Marks the item answered before submitting, so a later bind chooses the answered layout.
        radioCtfItem.setAnswered(true);
        infoBoxViewHolder.submitAnswer(radioCtfItem, radioCtfOptionEntity, bundleCallback);
    }

    /**
     * The answer bundle always carries the fixed radio_ctf action, the item id and the option id.
     * question_action, question_uuid and answer_target_id are added only when non-null.
     */
    public final Bundle createAnswerBundle(RadioCtfItem radioCtfItem, RadioCtfOptionEntity radioCtfOptionEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "infobox://radio_ctf.mapapp.example");
        bundle.putLong("id", radioCtfItem.getId());
        // The option id is stored as a string rather than as a number.
        bundle.putString("option", String.valueOf(radioCtfOptionEntity.getId()));
        String action = radioCtfOptionEntity.getAction();
        if (action != null) {
            bundle.putString("question_action", action);
        }
        String questionUuid = radioCtfItem.getQuestionUuid();
        if (questionUuid != null) {
            bundle.putString("question_uuid", questionUuid);
        }
        String answerTargetId = radioCtfItem.getAnswerTargetId();
        if (answerTargetId != null) {
            bundle.putString("answer_target_id", answerTargetId);
        }
        return bundle;
    }

    public final void submitAnswer(RadioCtfItem radioCtfItem, RadioCtfOptionEntity radioCtfOptionEntity, BundleCallback<Bundle> bundleCallback) {
        // The layout switches before the callback is notified.
        showContent();
        bundleCallback.accept(createAnswerBundle(radioCtfItem, radioCtfOptionEntity));
    }

    public final void hideOptions() {
        for (TextView textView : this.optionViews) {
            textView.setVisibility(8);
        }
    }

    public final void showTitleOnly() {
        // Unanswered layout: answered container gone, title visible, and all options hidden until
        // bindOptions reveals the filled ones.
        this.containerView.setVisibility(8);
        this.titleView.setVisibility(0);
        hideOptions();
    }

    public final void showContent() {
        // Answered layout: title, subtitle, secondary icon and options are hidden even if
        // bindContent had just made them visible.
        this.containerView.setVisibility(0);
        this.titleView.setVisibility(8);
        this.subtitleView.setVisibility(8);
        this.secondIconView.setVisibility(8);
        hideOptions();
    }

    public final CharSequence formatText(String str) {
        // A null string becomes empty before HtmlText.fromHtml is called with flags 0.
        return HtmlText.fromHtml(str == null ? "" : str, 0);
    }

    @Override
    public void bind(RadioCtfItem radioCtfItem, BundleCallback<Bundle> bundleCallback, ValueSupplier<MapCoordinate> locationSupplier, ValueSupplier<AppCompatActivity> hostSupplier, ValueSupplier<Boolean> visibilitySupplier, ValueSupplier<Integer> heightSupplier) {
        // Answered items bind only what the answered container shows, plus click listeners.
        if (radioCtfItem.isAnswered()) {
            bindIcon(radioCtfItem);
            bindContent(radioCtfItem);
            bindClickListeners(radioCtfItem, bundleCallback);
            // Runs last so its visibility settings win over those from bindContent.
            showContent();
            return;
        }
        // The layout is reset first so that bindOptions re-shows only the option views that
        // receive data; views left over from a previous item stay hidden.
        showTitleOnly();
        bindIcon(radioCtfItem);
        bindContent(radioCtfItem);
        bindOptions(radioCtfItem, bundleCallback);
        bindClickListeners(radioCtfItem, bundleCallback);
    }
}
