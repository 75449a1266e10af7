/*
 * Shows a search bar card with a voice-search button, a message button carrying a count badge, and
 * a cancel icon. onCreateView registers the fragment on EventBus and calls initComponent.
 * initComponent gets the activity-scoped SearchViewModel, reads the night flag from the arguments,
 * binds views, sets listeners, applies the theme, and after layout posts the bar height and
 * refreshes the message count. The bar's content follows the view model's state: 0 shows the
 * default search prompt and 2 shows the results-list mode. The cancel icon resets the state to 0.
 * Outgoing actions are MessageEvent commands on EventBus; incoming command 53 switches the theme
 * and commands 89 and 99 refresh the count.
 */
package org.zenvevex.belrotro.search.view.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.CounterFab;

import java.util.Collections;

import app.client.common.message.counter.MessageCounterUtils;
import app.client.common.data.search.SearchViewModel;
import app.client.common.utils.AnalyticsHelper;
import app.client.common.utils.ToastUtils;

/**
 * Search card fragment
 */
public class SearchBarFragment extends Fragment {

    private CardView mSearchCardView;
    private LinearLayout mSearchBarLinearLayout;
    /**
     * Defaults to false (day mode) when no arguments are present; setLightTheme overwrites it.
     */
    private boolean isNight = false;
    private AppCompatActivity mActivity;
    private TextView mSearchTextView;
    private FloatingActionButton mSearchFloatingActionButton;
    private View mOptionConstraintLayout;
    private ImageView mShowListIcon;
    private ImageView mCancelSearchImageView;
    /**
     * Obtained with the activity as owner, so every fragment in the same activity shares this
     * state LiveData.
     */
    private SearchViewModel searchViewModel;
    private CounterFab fab;


    /***
     * handle intent data
     */
    private void handleIntentData() {
        // Without arguments the day-mode default stays; Bundle.getBoolean also returns false when
        // the key is missing.
        if (getArguments() != null) {
            isNight = getArguments().getBoolean("isNight");
        }
    }

    /**
     * Order matters: the view model must exist before setListeners observes it, views must be
     * bound before listeners and theme touch them, and the night flag must be read before
     * setLightTheme applies it.
     */
    private View initComponent(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_search_bar, container, false);
        searchViewModel = new ViewModelProvider(mActivity).get(SearchViewModel.class);
        handleIntentData();

        initView(rootView);
        setListeners();
        setLightTheme(isNight);

        // Posting queues the counter refresh to run after the current layout pass, on the main
        // thread, once the view tree is attached.
        mSearchBarLinearLayout.post(this::updateMessageCounter);


        return rootView;
    }

    private void initView(View rootView) {


        mSearchCardView = rootView.findViewById(R.id.searchCardView);
        mSearchFloatingActionButton = rootView.findViewById(R.id.searchVoiceCardView);
        mSearchBarLinearLayout = rootView.findViewById(R.id.searchBarLinearLayout);
        mSearchTextView = rootView.findViewById(R.id.searchTextView);
        mOptionConstraintLayout = rootView.findViewById(R.id.optionConstraintLayout);
        fab = rootView.findViewById(R.id.fab);
        mShowListIcon = rootView.findViewById(R.id.showListIcon);
        mCancelSearchImageView = rootView.findViewById(R.id.cancelSearchImageView);

        // The message button posts command 214 with no payload; whatever subscribes to it decides
        // what happens.
        fab.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(214, null)));

        mCancelSearchImageView.setOnClickListener(this::onCancelSearchClick);


        // Deferred with post because getHeight returns 0 until the bar has been measured and laid
        // out.
        mSearchBarLinearLayout.post(() -> {
            setBottomSheetHeight();
        });

    }

    private void onCancelSearchClick(View view) {
        // Resetting the shared state to 0 makes the observer in setListeners restore the default
        // search-bar look. setValue must run on the main thread, which click callbacks already do.
        searchViewModel.getState().setValue(0);
    }


    /**
     * Create new instance of fragment
     *
     * @return search bar fragment
     */
    public static SearchBarFragment newInstance(boolean isNight) {
        // The flag travels in the arguments Bundle, so it survives fragment recreation and is read
        // back by handleIntentData.
        Bundle args = new Bundle();
        args.putBoolean("isNight", isNight);
        SearchBarFragment searchBarFragment = new SearchBarFragment();
        searchBarFragment.setArguments(args);
        return searchBarFragment;
    }

    /**
     * send search Click event
     */
    private void onSearchClick(View view) {
        // Command 102 asks a subscriber to open the search screen flow, and the tap is logged as
        // an analytics event with no parameters.
        EventBus.getDefault().post(new MessageEvent(102, null));
        AnalyticsHelper.getInstance(mActivity).logEvent("belrotro_click_on_search", null);
    }

    /**
     * Update search state
     *
     * @param state state {@link SearchViewModel}
     */
    private void updateSearchState(Integer state) {
        // state is unboxed for the comparisons, so a null value would throw here. Values other
        // than 0 and 2 leave the bar unchanged. In state 2 the voice button ends up hidden,
        // because the later GONE overrides the earlier VISIBLE.
        if (state == 0) {
            mSearchTextView.setText(R.string.search_your_destination);
            mSearchFloatingActionButton.setVisibility(View.VISIBLE);
            mShowListIcon.setVisibility(View.GONE);
            mOptionConstraintLayout.setVisibility(View.VISIBLE);
            mCancelSearchImageView.setVisibility(View.GONE);
        } else if (state == 2) {
            mSearchFloatingActionButton.setVisibility(View.VISIBLE);
            mSearchTextView.setText("نمایش لیست نتایج");
            mOptionConstraintLayout.setVisibility(View.GONE);
            mSearchFloatingActionButton.setVisibility(View.GONE);
            mShowListIcon.setVisibility(View.VISIBLE);
            mCancelSearchImageView.setVisibility(View.VISIBLE);
        }
    }


    private void sendMicrophoneClickFirebaseEvent() {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        AnalyticsHelper.getInstance(requireActivity()).logEvent("belrotro_click_on_microphone_search", null);
    }

    private void setBottomSheetHeight() {
        // Command 51 carries the bar's measured height in pixels as the only list element; for
        // example, a 168 px tall bar posts [168].
        EventBus.getDefault().post(new MessageEvent(51, Collections.singletonList(mSearchBarLinearLayout.getHeight())));
    }

    /**
     * Set light theme
     *
     * @param isNight true if current theme is night mode, false otherwise.
     */

    private void setLightTheme(boolean isNight) {
        // Both branches colour the same set of views, so repeated day/night switches fully replace
        // the previous colours.
        this.isNight = isNight;
        if (isNight) {
            int nightModeBackgroundColor = getResources().getColor(R.color.background_night);
            int cardButtonNightColor = getResources().getColor(R.color.card_button_night);
            int searchFabImageColor = getResources().getColor(R.color.search_fab_image_color);

            //FAB
            fab.setBackgroundTintList(ColorStateList.valueOf(nightModeBackgroundColor));
            //CARD
            mSearchCardView.setCardBackgroundColor(nightModeBackgroundColor);
            //searchFabButton
            mSearchFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(cardButtonNightColor));
            mSearchFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(searchFabImageColor));

            //FAB
            fab.setSupportBackgroundTintList(ColorStateList.valueOf(nightModeBackgroundColor));
            fab.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
            mSearchTextView.setTextColor(Color.WHITE);
            mCancelSearchImageView.setColorFilter(Color.WHITE);
        } else {
            // White comes from another module's resources, while the other colours come from this
            // app's R.
            int white = getResources().getColor(org.belrotro.sandwich.R.color.white);
            int mainActivityDayIconColor = getResources().getColor(R.color.mainActivityDayIconColor);
            int searchFabBackColor = getResources().getColor(R.color.search_fab_back_color);
            int searchFavImageColor = getResources().getColor(R.color.search_fab_image_color);

            //FAB
            fab.setBackgroundTintList(ColorStateList.valueOf(white));
            //CARD
            mSearchCardView.setCardBackgroundColor(white);
            //searchFabButton
            mSearchFloatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(searchFabBackColor));
            mSearchFloatingActionButton.setSupportImageTintList(ColorStateList.valueOf(searchFavImageColor));

            //FAB
            fab.setSupportBackgroundTintList(ColorStateList.valueOf(white));
            fab.setSupportImageTintList(ColorStateList.valueOf(mainActivityDayIconColor));
            mSearchTextView.setTextColor(mainActivityDayIconColor);
            mCancelSearchImageView.setColorFilter(mainActivityDayIconColor);


        }
    }

    private void setListeners() {
        mSearchCardView.setOnClickListener(this::onSearchClick);
        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // attaches a fresh observer each time the view is recreated.
        Observer<Integer> observer = this::updateSearchState;
        // Tied to the fragment view's lifecycle. LiveData also delivers
        // the current state as soon as the observer becomes active.
        searchViewModel.getState().observe(getViewLifecycleOwner(), observer);
        mSearchFloatingActionButton.setOnClickListener(this::onVoiceSearchClick);
    }

    private void onVoiceSearchClick(View v) {
        // Only shows a prompt toast for 1500 and logs analytics; no speech recognition starts
        // here.
        ToastUtils.showToast(mActivity, getString(R.string.please_speak), 1500);
        sendMicrophoneClickFirebaseEvent();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is an AppCompatActivity; any other host would throw
        // ClassCastException.
        mActivity = (AppCompatActivity) getActivity();
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return initComponent(inflater, container);
    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //=========================================== Event Bus ===========================================

    /**
     * set night mood if true and set day mode if is false,
     * and refresh the message counter on message events.
     * Note: false is default mode
     *
     * @param event {@link MessageEvent}
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(MessageEvent event) {
        // MAIN_ORDERED delivers events on the main thread, queued even when posted from it.
        // Command 53 expects a Boolean at data index 0. Commands 89 and 99 only refresh the badge,
        // and every other command is ignored.
        switch (event.getCommand()) {
            case 53:
                setLightTheme((Boolean) event.getData().get(0));
                break;
            case 89:
            case 99:
                updateMessageCounter();
                break;
            default:
        }
    }


    public void updateMessageCounter() {
        // The count is read fresh from MessageCounterUtils on each call, so this method can be
        // called any number of times.
        int messageCount = MessageCounterUtils.getCount(mActivity);
        fab.setCount(messageCount);

        // The badge colour follows MessageCounterUtils's night flag rather than this fragment's
        // isNight. A colour resource id is passed, not a resolved colour value.
        if (MessageCounterUtils.isNightMode(mActivity))
            fab.setCircleColor(R.color.warningMessageTextColorDay);
        else
            fab.setCircleColor(R.color.scaleBarNight);
    }

}
