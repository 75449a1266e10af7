/*
 * Drives a search bar through integer states set by setupSearchBar: 0 shows a tappable box with a
 * placeholder, 1 and 3 show an editable text field, and 2 shows the query as a read-only title.
 * Click listeners check the current state and route taps to a SearchBarListener or a
 * SearchIconClickListener. A subscription on the text field flips the end icon between clear and
 * the end action and switches the field's typeface as text is typed. Icons can be tagged to keep
 * their own colours, and setupTheme, which runs after every icon change, tints only untagged
 * icons. The constructor inflates the layout and wires listeners before any other method can run.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import unnamed.FontStyle;
import unnamed.FontLoader;
import kotlin.jvm.functions.Function0;
import unnamed.f9i;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.DimenIds;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.SearchIconClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners.SearchBarListener;
import unnamed.ResolvedTarget;
import unnamed.ErrorReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.xp5;
import unnamed.yli;
import unnamed.SuggestionUtils;

public class BelrotroSearchbarView extends FrameLayout {

    public View rootView;

    public FrameLayout searchBoxContainer;
    public FrameLayout backButtonContainer;
    public FrameLayout actionContainer;

    public ImageView leftIcon;
    public ImageView rightIcon;

    public MaterialCardView cardView;
    public EditText editText;
    public TextView titleView;
    public SearchPlaceholderView placeholderView;

    public SearchBarListener searchBarListener;
    public SearchIconClickListener iconClickListener;
    /**
     * Last theme passed to setupTheme. setIconTinted re-applies it after every icon change.
     */
    public boolean darkTheme;
    /**
     * Starts true. A non-empty search title turns it off, and it is read by
     * shouldUpdateSuggestions.
     */
    public boolean fetchingSuggestionAllowed = true;
    /**
     * True while the end icon acts as a clear button. The action container's click handler chooses
     * between clear and end action from this flag.
     */
    public boolean typing;
    /**
     * Defaults to 0 until setupSearchBar runs, so listeners and getters act as if the main,
     * non-editing state is shown.
     */
    public int state;

    public Typeface hintTypeface;
    public Typeface textTypeface;
    /**
     * Created in setupClickListeners and released on detach.
     */
    public xp5 suggestionSubscription;
    public Context context;
    /**
     * Last title seen, compared by SuggestionUtils in shouldUpdateSuggestions and replaced there.
     */
    public String searchTitle;

    public BelrotroSearchbarView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);
        this.context = appContext;
        initViews();
    }

    /**
     * The hint typeface is used for an empty field and the text typeface once there is content, so
     * typed text and hint look different.
     */
    private void setDesireFontFamilyForEditText(boolean isSearchTitleEmpty) {
        if (isSearchTitleEmpty) {
            editText.setTypeface(hintTypeface);
            return;
        }
        editText.setTypeface(textTypeface);
    }

    /**
     * Typing shows the clear icon, set through setIcon so theme tinting applies. Not typing shows
     * the end-action icon with its own colours. The content description is updated to match each
     * icon.
     */
    private void setTypingState(boolean isTyping) {
        typing = isTyping;
        if (typing) {
            setIcon(121, DrawableIds.ic_clear);
            actionContainer.setContentDescription(context.getString(StringIds.searchbar_clear_description));
        } else {
            setIconTinted(121, DrawableIds.ic_end_action, true);
            actionContainer.setContentDescription(context.getString(StringIds.searchbar_end_action_description));
        }
    }

    public EditText getSearchEditText() {
        return editText;
    }

    // States 1 and 3 edit the query in the text field; the others show it as a title.
    public String getText() {
        if (state == 1 || state == 3) {
            return editText.getText().toString();
        } else {
            return titleView.getText().toString();
        }
    }

    /**
     * Always passes false, so the icon loses any exemption and setupTheme tints it.
     */
    public final void setIcon(int icon, int resId) {
        setIconTinted(icon, resId, false);
    }

    // Icon 120 is the start icon, any other value the end icon. A TRUE tag keeps the
    // drawable's own colours and exempts the icon from theme tinting.
    public final void setIconTinted(int icon, int resId, boolean isTinted) {

        // Loaded before choosing the target so both icons share one code path. Any icon value
        // other than 120 targets the end icon.
        Drawable drawable = getResources().getDrawable(resId);

        if (icon == 120) {
            leftIcon.setImageDrawable(drawable);
        } else {
            rightIcon.setImageDrawable(drawable);
        }

        if (isTinted) {
            if (icon == 120) {
                leftIcon.clearColorFilter();
                leftIcon.setImageTintList(null);
                leftIcon.setTag(true);
            } else {
                rightIcon.clearColorFilter();
                rightIcon.setImageTintList(null);
                rightIcon.setTag(true);
            }
        } else {
            if (icon == 120)
                leftIcon.setTag(false);
            else
                rightIcon.setTag(false);
        }

        // Re-applying the theme after the tag changes lets a newly untagged icon pick up the theme
        // colour straight away.
        setupTheme(darkTheme);
    }

    /**
     * Acts only in state 2. It runs at the end of setupSearchBar, so on a compact screen it
     * replaces the card height that case 2 had just set with the compact height.
     */
    public final void updateLayoutSizes(int currentState) {
        if (currentState != 2) return;

        int iconSize;
        int buttonSize;
        int containerHeight;

        // Large screens take the regular dimensions and all others the compact ones. The same size
        // is used for both icons and for both button containers.
        if (DeviceUtils.isLargeScreen(getContext())) {
            iconSize = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_icon_size);
            buttonSize = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_button_size);
            containerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_height);
        } else {
            iconSize = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_icon_size_compact);
            buttonSize = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_button_size_compact);
            containerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.searchbar_height_compact);
        }

        ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
        cardParams.height = containerHeight;
        cardView.setLayoutParams(cardParams);

        ViewGroup.LayoutParams leftParams = leftIcon.getLayoutParams();
        leftParams.width = iconSize;
        leftParams.height = iconSize;
        leftIcon.setLayoutParams(leftParams);
        leftIcon.requestLayout();

        ViewGroup.LayoutParams rightParams = rightIcon.getLayoutParams();
        rightParams.width = iconSize;
        rightParams.height = iconSize;
        rightIcon.setLayoutParams(rightParams);
        rightIcon.requestLayout();

        ViewGroup.LayoutParams actionParams = actionContainer.getLayoutParams();
        actionParams.width = buttonSize;
        actionParams.height = buttonSize;
        actionContainer.setLayoutParams(actionParams);
        actionContainer.requestLayout();

        ViewGroup.LayoutParams backParams = backButtonContainer.getLayoutParams();
        backParams.width = buttonSize;
        backParams.height = buttonSize;
        backButtonContainer.setLayoutParams(backParams);
        backButtonContainer.requestLayout();
    }

    /**
     * Does nothing outside the editing states. Resetting the typing flag restores the end-action
     * icon at once rather than waiting for the text subscription.
     */
    public void clearText() {
        if (state == 1 || state == 3) {
            editText.getText().clear();
            setTypingState(false);
        }
    }

    /**
     * Focus is requested after 200 ms instead of immediately.
     */
    public void requestFocusDelayed() {
        editText.postDelayed(() -> editText.requestFocus(), 200L);
    }

    /**
     * Clicks the back container, whose listener calls onBackClicked because the state here is
     * never 0. Other states do nothing.
     */
    public void triggerEndAction() {
        if (state == 1 || state == 3) {
            backButtonContainer.performClick();
            backButtonContainer.requestFocus();
        }
    }

    public final void setupClickListeners() {
        // The search box reacts only in state 0, the state in which setupSearchBar makes it
        // visible.
        searchBoxContainer.setOnClickListener(v -> {
            if (state == 0 && searchBarListener != null) {
                searchBarListener.onSearchBarClickListener();
            }
        });

        // Active in every state except 0. In state 0 the same container only carries the
        // main-start content description.
        backButtonContainer.setOnClickListener(v -> {
            if (iconClickListener != null && state != 0) {
                iconClickListener.onBackClicked();
            }
        });

        // Ignores state and decides from the typing flag alone: clear while typing, end action
        // otherwise.
        actionContainer.setOnClickListener(v -> {
            if (iconClickListener == null) return;

            if (typing) {
                iconClickListener.onClearClicked();
            } else {
                iconClickListener.onEndActionClicked();
            }
        });

        // States 0 and 2 open search from the card. setupSearchBar disables the card in states 1
        // and 3.
        cardView.setOnClickListener(v -> {
            if (searchBarListener != null) {
                if (state == 0 || state == 2) {
                    searchBarListener.onSearchBarClickListener();
                }
            }
        });

        // Taps on the field are reported only while it is editable.
        editText.setOnClickListener(v -> {
            if (iconClickListener != null && (state == 1 || state == 3)) {
                iconClickListener.onSearchFieldClicked();
            }
        });

        // Text events outside the editing states, or with null text, are ignored.
        suggestionSubscription = f9i.a(editText).p0().c0(yli.c()).J(CharSequence::toString).K(AndroidSchedulers.mainThread()).X(text -> {
            if ((state == 1 || state == 3) && text != null) {
                // Typing and typeface are judged differently: a text of two spaces has length 2
                // and counts as typing, yet it trims to empty and keeps the hint typeface.
                boolean isSearchTitleEmpty = text.trim().isEmpty();
                setTypingState(text.length() >= 1);
                setDesireFontFamilyForEditText(isSearchTitleEmpty);
            }
        });
    }

    /**
     * The subscription is released before the superclass detach, and only when one was created and
     * its check says it is still open.
     */
    @Override
    public void onDetachedFromWindow() {
        if (suggestionSubscription != null && !suggestionSubscription.h()) {
            suggestionSubscription.a();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Must run before anything else touches the child views. If inflation yields null, every view
     * field stays null and no listeners are set.
     */
    public final void initViews() {
        // Passing this view as the root attaches the layout to it, so the lookups below search the
        // inflated children.
        rootView = inflate(context, LayoutIds.view_belrotro_searchbar, this);

        if (rootView == null) return;

        cardView = rootView.findViewById(ViewIds.searchbar_card);

        searchBoxContainer = rootView.findViewById(ViewIds.search_box_container);

        backButtonContainer = rootView.findViewById(ViewIds.back_button_container);
        actionContainer = rootView.findViewById(ViewIds.action_container);
        leftIcon = rootView.findViewById(ViewIds.start_icon);
        rightIcon = rootView.findViewById(ViewIds.end_icon);

        editText = rootView.findViewById(ViewIds.search_edit_text);
        titleView = rootView.findViewById(ViewIds.search_title);
        placeholderView = rootView.findViewById(ViewIds.search_placeholder_view);

        hintTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);
        textTypeface = FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD);

        // Runs last because the listeners and the text subscription capture the views found above.
        setupClickListeners();
    }

    /**
     * An icon counts as active, meaning themed, when it has no tag or a FALSE tag. Example: after
     * setIconTinted(121, ..., true) the end icon is inactive and setupTheme leaves its colours
     * alone.
     */
    public final boolean isIconActive(int icon) {

        if (icon == 120) {
            return leftIcon.getTag() == null || !(boolean) leftIcon.getTag();
        }

        return rightIcon.getTag() == null || !(boolean) rightIcon.getTag();
    }

    /**
     * The title always takes the hint typeface here. The edit field takes it when empty or blank
     * and the text typeface otherwise.
     */
    public final void updateEditTypeface() {
        titleView.setTypeface(hintTypeface);
        if (editText.getText() == null || editText.getText().toString().trim().isEmpty()) {
            editText.setTypeface(hintTypeface);
        } else {
            editText.setTypeface(textTypeface);
        }
    }

    public boolean shouldUpdateSuggestions(String newTitle) {
        // Computed from the old title before it is replaced on the next line, so the comparison
        // sees both values.
        boolean change = SuggestionUtils.shouldUpdate(newTitle, fetchingSuggestionAllowed, searchTitle);
        searchTitle = SuggestionUtils.nextTitle(newTitle, fetchingSuggestionAllowed, searchTitle);
        return change;
    }

    /**
     * Elevation goes to the card, not to this frame.
     */
    @Override
    public void setElevation(float elevation) {
        cardView.setCardElevation(elevation);
    }

    public void setFetchingSuggestionAllowed(boolean fetchingSuggestionAllowed) {
        this.fetchingSuggestionAllowed = fetchingSuggestionAllowed;
    }

    /**
     * A null typeface is ignored and the current one is kept.
     */
    public void setHintFontFamily(Typeface fontFamily) {
        if (fontFamily == null) return;
        hintTypeface = fontFamily;
        updateEditTypeface();
    }

    public void setHintText(String hintText) {
        if (hintText != null) editText.setHint(hintText);
    }

    public void setIconClickListener(SearchIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Applied only in state 0, where the placeholder is visible. The current theme flag goes along
     * with the resolver.
     */
    public void setMainPlaceholderResolver(Function0<ResolvedTarget> resolver) {
        if (state == 0 && resolver != null) {
            placeholderView.setStateSource(resolver, darkTheme);
        }
    }

    public void setSearchBarListener(SearchBarListener searchBarListener) {
        this.searchBarListener = searchBarListener;
    }

    /**
     * searchTitle must not be null. A non-empty title turns suggestion fetching off, while an
     * empty one leaves the flag as it was. The typing state is set only when the shown text is not
     * empty.
     */
    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
        if (!searchTitle.isEmpty()) {
            setFetchingSuggestionAllowed(false);
        }

        // In editing states the caret is moved to the end of the new text.
        if (state == 1 || state == 3) {
            editText.setText(searchTitle);
            editText.setSelection(editText.getText().length());
        } else {
            titleView.setText(searchTitle);
        }
        // Reads back through getText, so the text checked is the one just written for the current
        // state.
        setTypingState(getText().length() > 0);
    }

    public void setTextFontFamily(Typeface fontFamily) {
        if (fontFamily == null) return;
        textTypeface = fontFamily;
        updateEditTypeface();
    }

    /**
     * The state is stored before the switch so that setIcon, through setupTheme, picks hint and
     * card colours for the new state. An invalid value is still stored after the error report.
     */
    public void setupSearchBar(int state) {
        this.state = state;

        switch (state) {
            // Read-only title state: the title copies whatever the edit field held, and the field
            // is hidden and disabled.
            case 2:
                backButtonContainer.setEnabled(true);
                actionContainer.setEnabled(true);

                cardView.setEnabled(true);
                cardView.setStrokeWidth(0);
                ViewGroup.LayoutParams cardParams = cardView.getLayoutParams();
                cardParams.height = getResources().getDimensionPixelSize(DimenIds.searchbar_height);
                cardView.setLayoutParams(cardParams);
                cardView.setRadius(getResources().getDimensionPixelSize(DimenIds.searchbar_corner_radius));
                cardView.requestLayout();

                searchBoxContainer.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(editText.getText().toString());
                titleView.setTypeface(textTypeface);
                editText.setVisibility(View.GONE);

                backButtonContainer.setContentDescription(context.getString(StringIds.searchbar_back_description));
                actionContainer.setContentDescription(context.getString(StringIds.searchbar_end_title_description));

                // The typing flag is reset directly, so the action container stays in end-action
                // mode in this state.
                editText.setEnabled(false);
                typing = false;

                setIcon(120, DrawableIds.ic_back);
                setIconTinted(121, DrawableIds.ic_end_action, true);
                break;
            // Editing states: the field is enabled and a fixed search hint replaces any hint set
            // earlier through setHintText.
            case 1:
            case 3:
                backButtonContainer.setEnabled(true);

                // Disabling the card stops its click listener while the text field takes taps.
                cardView.setEnabled(false);
                editText.setEnabled(true);
                cardView.setStrokeWidth(0);
                ViewGroup.LayoutParams cardParamsTyping = cardView.getLayoutParams();
                cardParamsTyping.height = getResources().getDimensionPixelSize(DimenIds.searchbar_height);
                cardView.setLayoutParams(cardParamsTyping);
                cardView.setRadius(getResources().getDimensionPixelSize(DimenIds.searchbar_corner_radius));
                cardView.requestLayout();

                String hint = context.getString(StringIds.search_hint);
                editText.setHint(hint);

                searchBoxContainer.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);

                backButtonContainer.setContentDescription(context.getString(StringIds.searchbar_back_description));
                actionContainer.setContentDescription(context.getString(StringIds.searchbar_end_action_description));
                typing = false;

                setIcon(120, DrawableIds.ic_back);
                setIconTinted(121, DrawableIds.ic_end_action, true);
                break;
            // Main state: uses taller main dimensions and shows the search box and placeholder in
            // place of the text views.
            case 0:
                cardView.setEnabled(true);
                cardView.setStrokeWidth(0);
                ViewGroup.LayoutParams cardParamsHidden = cardView.getLayoutParams();
                cardParamsHidden.height = getResources().getDimensionPixelSize(DimenIds.searchbar_main_height);
                cardView.setLayoutParams(cardParamsHidden);
                cardView.setRadius(getResources().getDimensionPixelSize(DimenIds.searchbar_main_corner_radius));
                cardView.requestLayout();

                searchBoxContainer.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                // Resets the placeholder to the fixed placeholder text. A resolver passed to
                // setMainPlaceholderResolver afterwards can replace it.
                placeholderView.updateState(new ResolvedTarget.Text(context.getString(StringIds.search_placeholder)), darkTheme);

                backButtonContainer.setContentDescription(context.getString(StringIds.searchbar_start_main_description));
                actionContainer.setContentDescription(context.getString(StringIds.searchbar_end_action_description));
                typing = false;

                setIcon(120, DrawableIds.ic_start_main);
                setIconTinted(121, DrawableIds.ic_end_action, true);
                break;
            // Reports an error and changes no views. Layout sizes below also stay unchanged, since
            // they act only for state 2.
            default:
                ErrorReporter.report("Please enter a valid state for SearchBarView!");
        }

        updateLayoutSizes(this.state);
    }

    /**
     * Tints each icon only when isIconActive allows it, so icons set with their own colours keep
     * them. Hint colour, and in the light theme the card background, also depend on whether state
     * is 0.
     */
    public void setupTheme(boolean isDark) {
        darkTheme = isDark;

        if (isDark) {
            if (isIconActive(120))
                leftIcon.setColorFilter(getResources().getColor(ColorIds.icon_night));
            if (isIconActive(121))
                rightIcon.setColorFilter(getResources().getColor(ColorIds.icon_night));

            editText.setTextColor(getResources().getColor(ColorIds.text_night));

            // In the dark theme, state 0 uses the text colour for the hint and other states use
            // the icon colour.
            if (state == 0)
                editText.setHintTextColor(getResources().getColor(ColorIds.text_night));
            else
                editText.setHintTextColor(getResources().getColor(ColorIds.icon_night));

            cardView.setCardBackgroundColor(getResources().getColor(ColorIds.surface_secondary));
            cardView.setStrokeColor(getResources().getColor(ColorIds.stroke_night));
            titleView.setTextColor(getResources().getColor(ColorIds.text_night));

            placeholderView.setNightMode(true);
        } else {
            if (isIconActive(120))
                leftIcon.setColorFilter(getResources().getColor(ColorIds.icon_day));
            if (isIconActive(121))
                rightIcon.setColorFilter(getResources().getColor(ColorIds.icon_day));

            editText.setTextColor(getResources().getColor(ColorIds.text_day));

            // Only the light theme varies the card background by state. The dark theme always uses
            // the secondary surface.
            if (state == 0) {
                editText.setHintTextColor(getResources().getColor(ColorIds.hint_main_day));
                cardView.setCardBackgroundColor(getResources().getColor(ColorIds.surface_main_day));
            } else {
                editText.setHintTextColor(getResources().getColor(ColorIds.hint_day));
                cardView.setCardBackgroundColor(getResources().getColor(ColorIds.surface_day));
            }

            cardView.setStrokeColor(getResources().getColor(ColorIds.stroke_day));
            titleView.setTextColor(getResources().getColor(ColorIds.text_day));

            placeholderView.setNightMode(false);
        }
    }

    /**
     * After a 200 ms delay it focuses the field and clicks it. The click reaches
     * onSearchFieldClicked in editing states. If an input method service is available, the soft
     * keyboard is then asked to show.
     */
    public void focusAndShowKeyboard() {
        editText.postDelayed(() -> {
            editText.requestFocus();
            editText.performClick();
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }
}
