/*
 * Shows a list of options in a flexbox RecyclerView with previous and next cards, a title, a
 * summary and an action button, themed for light or dark mode. onCreateView binds the views, gets
 * a view model shared through host, configures the list and wires clicks; every click only
 * triggers an event on that view model, so navigation and closing are handled by whoever observes
 * it. Callers then push state in through setItems, setTitleText and updateSelection, and
 * onStateChanged recolours everything from the inherited darkMode flag. All view fields stay null
 * until onCreateView has run.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class OptionsFragment extends MessageDialogHost {
    /**
     * Created in setupRecyclerView; the null checks on it cover calls that arrive before that.
     */
    public OptionsAdapter adapter;
    public MaterialButton actionButton;
    public ImageView nextArrow;
    public ImageView previousArrow;
    public FlexboxLayoutManager layoutManager;
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView summaryView;
    public MaterialCardView previousCard;
    public MaterialCardView nextCard;
    public FrameLayout container;
    /**
     * Obtained from host in initViewModel; the click lambdas read it when a click happens, not
     * when they are created.
     */
    public OptionsViewModel viewModel10;

    private void setupRecyclerView(View root) {
        // The root click and the adapter's callback trigger the same close event.
        root.setOnClickListener(listener -> viewModel10.getCloseEvent().trigger());

        adapter = new OptionsAdapter(getContext(), darkMode, () -> viewModel10.getCloseEvent().trigger());

       // Spacing values are 0 and 5dp, converted to pixels by UiUtils.dpToPx against host.
       SpacingItemDecoration decoration = new SpacingItemDecoration(0, UiUtils.dpToPx(host, 5.0F));
       recyclerView.setNestedScrollingEnabled(false);
       ViewCompat.u0(recyclerView, 1);
       recyclerView.j(decoration);
       layoutManager = new FlexboxLayoutManager(host);
       layoutManager.S2(1);
       layoutManager.T2(0);
       layoutManager.U2(2);
       recyclerView.setLayoutManager(layoutManager);
       recyclerView.setAdapter(adapter);

        // Syncs the new adapter with the current darkMode flag.
        if (adapter != null) {
            adapter.setDarkMode(darkMode);
        }
    }

    /**
     * Must run first in onCreateView: every other setup step and the public updaters dereference
     * these fields.
     */
    private void bindViews(View root) {
        recyclerView = root.findViewById(ResourceIds11.recycler_view);
        titleView = root.findViewById(ResourceIds11.title_text);
        previousArrow = root.findViewById(ResourceIds11.previous_arrow);
        nextArrow = root.findViewById(ResourceIds11.next_arrow);
        previousCard = root.findViewById(ResourceIds11.previous_card);
        nextCard = root.findViewById(ResourceIds11.next_card);
        summaryView = root.findViewById(ResourceIds11.summary_text);
        actionButton = root.findViewById(ResourceIds11.action_button);
        container = root.findViewById(ResourceIds11.container);
    }

    private void initViewModel() {
        // Scoped to host rather than to this fragment, so this fragment and anything else asking
        // host for OptionsViewModel share one instance.
        ViewModelProvider vmProvider = new ViewModelProvider(host);
        viewModel10 = vmProvider.get(OptionsViewModel.class);
    }

    /**
     * Attaches an empty arguments bundle; no state is passed through arguments.
     */
    public static OptionsFragment newInstance() {

        Bundle args = new Bundle();

        OptionsFragment fragment = new OptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * newState is not read; colours come from the inherited darkMode field. Requires bound views,
     * since each view is dereferenced without a null check.
     */
    @Override
    public void onStateChanged(boolean newState) {
        int borderColor = 0;
        int backgroundColor = 0;
        int textColor = 0;
        int iconTintColor = 0;

        if (darkMode) {
            borderColor = getResources().getColor(ColorRes.button_stroke_dark);
            backgroundColor = getResources().getColor(ColorRes.background_dark);
            textColor = getResources().getColor(ColorRes.text_dark);
            iconTintColor = getResources().getColor(ColorRes.icon_dark);
        } else {
            borderColor = getResources().getColor(ColorRes.button_stroke_light);
            backgroundColor = getResources().getColor(ColorRes.background_light);
            textColor = getResources().getColor(ColorRes.text_light);
            iconTintColor = getResources().getColor(ColorRes.icon_light);
        }

        // Assumes the button background is a RippleDrawable; any other background throws
        // ClassCastException here.
        RippleDrawable ripple = (RippleDrawable) actionButton.getBackground();
        ripple.setColor(ContextCompat.getColorStateList(requireContext(), ColorRes.button_ripple));
        actionButton.setBackground(ripple);

        actionButton.setBackgroundTintList(
                ColorStateList.valueOf(getResources().getColor(ColorRes.button_background))
        );
        actionButton.setStrokeColor(
                ColorStateList.valueOf(borderColor)
        );
        actionButton.setTextColor(textColor);
        actionButton.setIconTint(
                ColorStateList.valueOf(iconTintColor)
        );
        // Hides the action button when LocaleNetworkUtils.isArabic reports true for host, and
        // shows it otherwise.
        actionButton.setVisibility(
                LocaleNetworkUtils.isArabic(host) ? View.GONE : View.VISIBLE
        );
        titleView.setTextColor(textColor);
        summaryView.setTextColor(textColor);
        container.setBackgroundColor(backgroundColor);
        previousCard.setCardBackgroundColor(backgroundColor);
        previousCard.setStrokeColor(iconTintColor);
        nextCard.setCardBackgroundColor(backgroundColor);
        nextCard.setStrokeColor(iconTintColor);
        previousArrow.setColorFilter(iconTintColor);
        nextArrow.setColorFilter(iconTintColor);
        if (adapter != null) {
            adapter.setDarkMode(darkMode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the list setup and click wiring, which both use them.
        View root = inflater.inflate(LayoutRes.fragment_options, container, false);
        bindViews(root);
        initViewModel();
        setupRecyclerView(root);
        setClickListeners();
        return root;
    }

    /**
     * Value comes before label in the parameters. Example: label "Title" and value "5" give
     * "Title: 5", and the span runs from index 5 to 8, covering ": 5" rather than the label.
     */
    public final SpannableStringBuilder formatLabel(String value, String label) {
        String formatted = String.format("%s: %s", label, value);

        SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
        builder.setSpan(new StyleSpan(1), label.length(), formatted.length(), 33);

        return builder;
    }

    // Dims the arrow and card at either end of the range.
    public final void updateArrows(int index, int count) {
        // Stroke width for enabled cards; disabled cards get width 0 and a filled background
        // instead.
        int cardWidth = UiUtils.dpToPx(host, 2.0F);
        int backgroundColor = 0;
        int strokeColor = 0;

        boolean darkMode = this.darkMode;
        if (darkMode) {
            backgroundColor = getResources().getColor(ColorRes.disabled_card_dark);
            strokeColor = getResources().getColor(ColorRes.icon_dark);
        } else {
            backgroundColor = getResources().getColor(ColorRes.disabled_card_light);
            strokeColor = getResources().getColor(ColorRes.icon_light);
        }

        // The previous controls dim at the last index and the next controls at index 0. With count
        // 3, index 2 dims previous, index 0 dims next and index 1 enables both; with count 1,
        // index 0 dims both.
        if (index == count - 1) {
            previousArrow.setAlpha(0.3f);
            // Disabled arrows use a fixed colour filter instead of the theme's stroke colour.
            previousArrow.setColorFilter(-7829368);
            previousCard.setStrokeWidth(0);
            previousCard.setStrokeColor(strokeColor);
            previousCard.setCardBackgroundColor(backgroundColor);
        } else {
            previousArrow.setAlpha(1.0F);
            previousArrow.setColorFilter(strokeColor);
            previousCard.setStrokeWidth(cardWidth);
            previousCard.setStrokeColor(strokeColor);
            previousCard.setCardBackgroundColor(0);
        }


        if (index == 0) {
            nextArrow.setAlpha(0.3f);
            nextArrow.setColorFilter(-7829368);
            nextCard.setStrokeWidth(0);
            nextCard.setStrokeColor(strokeColor);
            nextCard.setCardBackgroundColor(backgroundColor);
            return;
        } else {
            nextArrow.setAlpha(1.0F);
            nextArrow.setColorFilter(strokeColor);
            nextCard.setStrokeWidth(cardWidth);
            nextCard.setStrokeColor(strokeColor);
            nextCard.setCardBackgroundColor(0);
        }
    }

    /**
     * Each card and the button only triggers a view model event; the observer decides what
     * previous, next and action do.
     */
    public final void setClickListeners() {
        previousCard.setOnClickListener((listener) -> viewModel10.getPreviousEvent().trigger());
        nextCard.setOnClickListener((listener) -> viewModel10.getNextEvent().trigger());
        actionButton.setOnClickListener((listener) -> viewModel10.getActionEvent().trigger());
    }

    /**
     * Does nothing until views are bound. text must not be null, since text.equals dereferences
     * it, and the value "0" hides the title entirely.
     */
    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(formatLabel(text, getString(StringIds.title_label)));
            if (text.equals("0")) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Call only after views are bound; neither helper checks for null views.
     */
    public void updateSelection(int index, int count) {
        updateSummary(index);
        updateArrows(index, count);
    }

    public final void updateSummary(int index) {
        String text;

        try {
            // An index outside summary_values throws, and the catch shows the 1-based number
            // instead: with three entries, index 4 shows "5".
            text = getResources().getStringArray(ArrayResources.summary_values)[index];
        } catch (Exception e) {
            text = String.valueOf(index + 1);
        }

        // The chosen text is placed into the summary_format string resource.
        summaryView.setText(String.format(getString(StringIds.summary_format), text));
    }

    /**
     * Requires onCreateView to have run, since adapter and layoutManager are null before it.
     */
    public void setItems(List<OptionItem> items) {
       adapter.setItems(items);
       layoutManager.H1(0);
    }
}
