/*
 * Runs a search bar made of a card that holds a title text view and an edit field, plus a primary
 * and a secondary floating button. The constructor inflates the layout, finds the child views and
 * wires the click and text handlers; setupSearchBar must then pick one of four states. The state
 * decides whether the title or the edit field is visible, which icons and descriptions the buttons
 * carry, and whether clicks reach searchBarListener or iconClickListener. The state and
 * typingState fields are shared by every handler: typing in an editable state switches the
 * secondary button between its normal role and a clear role. Each icon change reapplies the theme
 * colours chosen by darkTheme.
 */
package org.zenvevex.belrotro.searchModule.view.customView.searchbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import core.components.search.ui.ColorRes;
import core.components.search.ui.DimenRes;
import core.components.search.ui.DrawableRes;
import core.components.search.ui.IdRes;
import core.components.search.ui.LayoutRes;
import core.components.search.ui.StringRes;
import core.components.search.ui.view.custom.searchbar.listener.IconClickListener;
import core.components.search.ui.view.custom.searchbar.listener.SearchBarListener;
import core.components.search.ui.view.custom.searchbar.listener.SearchBarTextListener;

public class BelrotroSearchbarView extends FrameLayout {

    public MaterialCardView cardView;
    public FloatingActionButton primaryButton;
    public FloatingActionButton secondaryButton;
    public View rootView;
    public Context context;
    public EditText searchEditText;
    public TextView titleTextView;
    public int state; // 0: default, 1 and 3: editable, 2: title shown
    public boolean typingState; // selects the secondary button's icon and action
    /**
     * setupTheme stores this so that setButtonIcon can reapply the same palette after each icon
     * swap; until setupTheme is called it is false, which gives the light colours.
     */
    public boolean darkTheme;

    /**
     * Any of the three listeners may be null, and every use below checks its listener first.
     */
    public IconClickListener iconClickListener;
    public SearchBarTextListener searchBarTextListener;
    public SearchBarListener searchBarListener;

    public BelrotroSearchbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stored before initViews, which inflates the layout and reads resources through this
        // field.
        this.context = context;
        initViews();
    }

    public void setHintText(String text) {
        // A null hint is ignored, and the previous hint stays.
        if (text != null) searchEditText.setHint(text);
    }

    public void clearText() {
        // Works only in the editable states; setTypingState(false) returns the secondary button to
        // its normal icon, description and action.
        if (state == 1 || state == 3) {
            searchEditText.getText().clear();
            setTypingState(false);
        }
    }

    public void activateSearch() {
        // Does nothing in states 0 and 2; the simulated click runs onPrimaryClick, which in these
        // states reaches onPrimaryIconClick when iconClickListener is set.
        if (state == 1 || state == 3) {
            primaryButton.performClick();
            primaryButton.requestFocus();
        }
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public String getText() {
        // States 0 and 2 read the title instead, which in state 0 is the default title string.
        return (state == 1 || state == 3) ?
                searchEditText.getText().toString() : titleTextView.getText().toString();
    }

    public void setIconClickListener(IconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    public void setSearchBarTextListener(SearchBarTextListener searchBarTextListener) {
        this.searchBarTextListener = searchBarTextListener;
    }

    public void setSearchBarListener(SearchBarListener searchBarListener) {
        this.searchBarListener = searchBarListener;
    }

    public void setupSearchBar(int state) {
        // Assigned before the branches because setButtonIcon calls setupTheme, which reads state
        // to choose the title colour, and because updateMargins and the click handlers use it.
        this.state = state;
        switch (state) {
            case 1:
            case 3:
                primaryButton.setEnabled(true);
                // With the card disabled, taps on it do not reach onCardClick, which ignores
                // states 1 and 3 anyway.
                cardView.setEnabled(false);
                searchEditText.setEnabled(true);
                searchEditText.setHint(context.getString(StringRes.searchHint));
                titleTextView.setVisibility(View.GONE);
                searchEditText.setVisibility(View.VISIBLE);
                primaryButton.setContentDescription(context.getString(StringRes.primaryActiveDescription));
                secondaryButton.setContentDescription(context.getString(StringRes.secondaryDescription));
                // The reset matches the normal secondary icon set just below, even if the edit
                // field still holds text.
                typingState = false;
                // 120 targets the primary button and 121 falls to the secondary one; each call
                // also reruns setupTheme.
                setButtonIcon(120, DrawableRes.primaryActiveIcon);
                setButtonIcon(121, DrawableRes.secondaryIcon);
                break;
            case 0:
                cardView.setEnabled(true);
                // Unlike the other branches, state 0 leaves the enabled flags of the buttons and
                // the edit field as they were.
                primaryButton.setRippleColor(context.getResources().getColor(ColorRes.searchBarRipple));
                primaryButton.setCompatPressedTranslationZ(0);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(context.getString(StringRes.defaultTitle));
                searchEditText.setVisibility(View.GONE);
                primaryButton.setContentDescription(context.getString(StringRes.primaryDefaultDescription));
                secondaryButton.setContentDescription(context.getString(StringRes.secondaryDescription));
                typingState = false;
                setButtonIcon(120, DrawableRes.primaryDefaultIcon);
                setButtonIcon(121, DrawableRes.secondaryIcon);
                break;
            case 2:
                primaryButton.setEnabled(true);
                secondaryButton.setEnabled(true);
                cardView.setEnabled(true);
                titleTextView.setVisibility(View.VISIBLE);
                // The typed query becomes the visible title, so getText returns it while state 2
                // lasts.
                titleTextView.setText(searchEditText.getText().toString());
                searchEditText.setVisibility(View.GONE);
                primaryButton.setContentDescription(context.getString(StringRes.primaryActiveDescription));
                secondaryButton.setContentDescription(context.getString(StringRes.secondaryShowDescription));
                searchEditText.setEnabled(false);
                typingState = false;
                setButtonIcon(120, DrawableRes.primaryActiveIcon);
                setButtonIcon(121, DrawableRes.secondaryIcon);
                break;
            default:
                // Any value outside 0 to 3 ends here, so updateMargins is skipped.
                throw new IllegalArgumentException("Please enter a valid state for SearchBarView!");
        }
        updateMargins(this.state);
    }

    public void setSearchTitle(String title) {
        if (state == 1 || state == 3) {
            // Formatting with %s turns a null title into the text "null"; the cursor is then moved
            // to the end of the new text.
            searchEditText.setText(String.format("%s", title));
            searchEditText.setSelection(searchEditText.getText().length());
        }
        else titleTextView.setText(title);
        // Runs for every title; the secondary button switches to its clear icon and action only
        // when the shown text is not empty.
        setTypingState(getText().length() > 0);
    }

    public void setFontFamily(Typeface font) {
        // A null font is ignored, and the current typefaces stay.
        if (font == null) return;
        applyTypeface(font);
    }

    @Override
    public void setElevation(float elevation) {
        // The elevation goes to the inner card, not to this FrameLayout.
        cardView.setCardElevation(elevation);
    }

    public void setupTheme(boolean isDarkTheme) {
        this.darkTheme = isDarkTheme;
        if (isDarkTheme){
            primaryButton.setColorFilter(getResources().getColor(ColorRes.darkIconTint));
            primaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.darkBackground)));
            secondaryButton.setColorFilter(getResources().getColor(ColorRes.darkIconTint));
            secondaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.darkBackground)));
            searchEditText.setTextColor(getResources().getColor(ColorRes.darkText));
            searchEditText.setHintTextColor(getResources().getColor(ColorRes.darkHint));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.darkBackground));
            // State 2 shows a real query as the title, so it gets the normal text colour; states
            // 0, 1 and 3 use the placeholder colour.
            if (state == 2)
                titleTextView.setTextColor(getResources().getColor(ColorRes.darkText));
            else titleTextView.setTextColor(getResources().getColor(ColorRes.darkPlaceholderText));
        }
        else {
            primaryButton.setColorFilter(getResources().getColor(ColorRes.lightIconTint));
            primaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.lightBackground)));
            secondaryButton.setColorFilter(getResources().getColor(ColorRes.lightIconTint));
            secondaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.lightBackground)));
            searchEditText.setTextColor(getResources().getColor(ColorRes.lightText));
            searchEditText.setHintTextColor(getResources().getColor(ColorRes.lightHint));
            cardView.setCardBackgroundColor(getResources().getColor(ColorRes.lightBackground));
            if (state == 2)
                titleTextView.setTextColor(getResources().getColor(ColorRes.lightText));
            else titleTextView.setTextColor(getResources().getColor(ColorRes.lightPlaceholderText));
        }
    }


    //----------------------------------------I N T E R N A L _ S T U F F-------------------------------------------------//

    private void onPrimaryClick(View view) {
        // iconClickListener is required except for the state 0 path, which reports through
        // searchBarListener instead.
        if (iconClickListener == null && state != 0) return;
        // In state 0 the primary button acts like a tap on the card and reports onSearchBarClick;
        // states 1, 2 and 3 report onPrimaryIconClick.
        if (state == 0) {
            if (searchBarListener == null) return;
            searchBarListener.onSearchBarClick();
        }
        else iconClickListener.onPrimaryIconClick();
    }

    private void onSecondaryClick(View view) {
        if (iconClickListener == null) return;
        // typingState picks the action: clear while the field holds text, the normal secondary
        // action otherwise.
        if (typingState) iconClickListener.onClearClick();
        else iconClickListener.onSecondaryIconClick();
    }

    private void onCardClick(View view) {
        if (searchBarListener == null) return;
        // Only the default and title states report card taps; in the editable states the card is
        // also disabled by setupSearchBar.
        if (state == 0 || state == 2) searchBarListener.onSearchBarClick();
    }

    private void onEditClick(View view) {
        if (iconClickListener == null) return;
        // Taps on the edit field are reported only while it is editable.
        if (state == 1 || state == 3) iconClickListener.onSearchTextClick();
    }

    private void showKeyboard() {
        // Focus is moved first because the soft input is shown for searchEditText; if
        // getSystemService returns null, no keyboard is requested.
        searchEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(searchEditText, 0);
        }
    }

    private void setTypingState(boolean isWriting) {
        this.typingState = isWriting;
        if (isWriting) {
            // Shown while the field holds text, so a tap on the secondary button reaches
            // onClearClick.
            setButtonIcon(121, DrawableRes.clearIcon);
            secondaryButton.setContentDescription(context.getString(StringRes.clearDescription));
        } else {
            setButtonIcon(121, DrawableRes.secondaryIcon);
            secondaryButton.setContentDescription(context.getString(StringRes.secondaryDescription));
        }
    }

    // 120 selects the primary button, any other value the secondary one
    public final void setButtonIcon(int button, int icon) {
        // setupTheme runs after every swap, so the new drawable gets the colour filter and
        // background of the current palette.
        Drawable drawable = getResources().getDrawable(icon);
        FloatingActionButton targetButton = button == 120 ? primaryButton : secondaryButton;
        targetButton.setImageDrawable(drawable);
        setupTheme(darkTheme);
    }

    public final void setupListeners() {
        // Each handler is a method bound to this view, so it reads the state, typingState and
        // listener fields current at click time.
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        cardView.setOnClickListener(this::onCardClick);
        searchEditText.setOnClickListener(this::onEditClick);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Text changes in states 0 and 2 are not reported and leave typingState alone.
                if (state == 1 || state == 3) {
                    if (s == null) return;
                    String searchString = s.toString();
                    if (searchBarTextListener != null)
                        searchBarTextListener.onTextChanged(searchString);
                    // Typing the first character switches the secondary button to clear, and
                    // deleting the last one switches it back.
                    setTypingState(searchString.length() >= 1);
                }
            }
        });
    }

    public final void applyTypeface(Typeface font) {
        searchEditText.setTypeface(font);
        titleTextView.setTypeface(font);
    }

    public final void initViews() {
        // Inflating with this as parent attaches the layout's views to this FrameLayout and
        // returns it, so the lookups below search the attached hierarchy.
        rootView = inflate(context, LayoutRes.searchBar, this);
        if (rootView == null) return;

        cardView = rootView.findViewById(IdRes.searchCard);
        primaryButton = rootView.findViewById(IdRes.primaryButton);
        secondaryButton = rootView.findViewById(IdRes.secondaryButton);
        searchEditText = rootView.findViewById(IdRes.searchEditText);
        titleTextView = rootView.findViewById(IdRes.searchTitle);

        core.components.common.setup.SetupManager.getInstance().apply(context, core.components.common.setup.SetupType.FD);
        // Runs after the lookups because every handler it installs goes through the view fields
        // set above.
        setupListeners();
    }

    public final void updateMargins(int state) {
        // Below Lollipop the title margins are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams());
        // State 0 uses the default title margin on both left and right; every other state uses the
        // search margin; top and bottom are zero.
        if (state == 0) {
            layoutParams.setMargins(getResources().getDimensionPixelSize(DimenRes.titleMarginDefault),
                    0, getResources().getDimensionPixelSize(DimenRes.titleMarginDefault), 0);
        }
        else {
            layoutParams.setMargins(getResources().getDimensionPixelSize(DimenRes.titleMarginSearch),
                    0, getResources().getDimensionPixelSize(DimenRes.titleMarginSearch), 0);
        }
        // The changed params are set back on the view so that it lays out again with the new
        // margins.
        titleTextView.setLayoutParams(layoutParams);
    }

    public void requestFocusDelayed(boolean focus){
        if (focus){
            // showKeyboard runs 200 ms later on the edit field's message queue; passing false does
            // nothing, and it hides no keyboard that is already open.
            searchEditText.postDelayed(this::showKeyboard,200);
        }
    }

}
