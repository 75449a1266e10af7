/*
 * Shows a full-screen three-page intro as a dialog with a pager, tab indicator, Next and Skip
 * buttons and a linked description. onCreate captures the host activity, and onCreateView then
 * uses it to get the view model, bind views and build the pager, so host must be set before the
 * view exists. The page-change callback and the Next listener both depend on isOnLastPage, and
 * both finishing and skipping end in viewModel.signalStop.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;

public class IntroDialogFragment extends DialogFragment {

    public AppCompatActivity host;
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public MaterialButton nextButton, skipButton;
    public TextView descriptionView;
    public IntroPagerAdapter pagerAdapter;
    /**
     * Obtained through ViewModelProvider(host), so it is the activity-scoped SignalHolder instance
     * rather than one private to this fragment.
     */
    public SignalHolder viewModel;

    /**
     * Must run after inflation and before setupPager, which dereferences every one of these views.
     */
    private void bindViews(View view) {
        pager = view.findViewById(ViewIds.introPager);
        tabLayout = view.findViewById(ViewIds.introTabs);
        nextButton = view.findViewById(ViewIds.introNextButton);
        skipButton = view.findViewById(ViewIds.introSkipButton);
        descriptionView = view.findViewById(ViewIds.introDescription);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(host).get(SignalHolder.class);
    }

    /**
     * Attaches an empty arguments bundle, and the fragment does not read any arguments back.
     */
    public static IntroDialogFragment newInstance() {
        Bundle args = new Bundle();
        IntroDialogFragment fragment = new IntroDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupDescription() {
        descriptionView.setText(LinkTextBuilder.build(host));
        // LinkMovementMethod makes link spans in the built text respond to taps, and the
        // transparent highlight colour stops a tapped link from being shaded.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupPager() {
        pagerAdapter = new IntroPagerAdapter();

        // fill the pager with pages
        pagerAdapter.setPages(createPages());
        pager.setAdapter(pagerAdapter);
        pager.setUserInputEnabled(true);

        // listen for page changes
        pager.g(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                super.c(position);
                // isOnLastPage reads the pager's current item rather than position; with three
                // pages, reaching index 2 switches Next to the done text and hides Skip.
                boolean last = isOnLastPage();
                nextButton.setText(host.getString(last ? StringIds.introDone : StringIds.introNext));
                skipButton.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });

        // keep the tab indicator in sync with the pager
        new TabLayoutMediator(tabLayout, pager, true, true, (tab, position) -> tab.i_3.setClickable(false)).a();

        // listen to button actions
        nextButton.setOnClickListener(v -> {
            // Delegating to skipButton.performClick gives both buttons one exit path, and from
            // index 0 or 1 Next animates to the following page.
            if (isOnLastPage()) skipButton.performClick();
            else pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        });
        skipButton.setOnClickListener(v -> viewModel.signalStop());

        setupDescription();
    }

    /**
     * Builds three rows in display order, with a fresh ListRow for each page so the list does not
     * hold the same object three times.
     */
    public final List<ListRow> createPages() {
        List<ListRow> pages = new ArrayList<>();
        ListRow page = new ListRow();

        // page 1
        page.setPosition(ResourceIds4.introPage1);
        page.setTitle(host.getString(StringIds.introPage1Title));
        page.setSubtitle(host.getString(StringIds.introPage1Subtitle));

        pages.add(page);
        page = new ListRow();

        // page 2
        page.setPosition(ResourceIds4.introPage2);
        page.setTitle(host.getString(StringIds.introPage2Title));
        page.setSubtitle(host.getString(StringIds.introPage2Subtitle));

        pages.add(page);
        page = new ListRow();

        // page 3
        page.setPosition(ResourceIds4.introPage3);
        page.setTitle(host.getString(StringIds.introPage3Title));
        page.setSubtitle(host.getString(StringIds.introPage3Subtitle));

        pages.add(page);

        return pages;
    }

    public final boolean isOnLastPage() {
        return (pagerAdapter.getItemCount() - 1) == pager.getCurrentItem();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to be called before the window gets its content, so it runs right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style and intro theme are applied only when edge-to-edge is enabled;
        // otherwise the default dialog style remains.
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(getContext()))
            setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.introDialogTheme);
        // host is read in onCreate so that onCreateView can use it for the ViewModel and strings.
        // The activity must be a AppCompatActivity or the cast throws.
        host = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds9.introDialog, container, false);
        initViewModel();
        bindViews(view);
        setupPager();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = d0();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(StyleIds.introDialogAnimation);
            // Removing dim-behind, filling the screen and using a transparent background let the
            // layout draw over the whole window without a dialog frame.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Uses the same edge-to-edge check as onCreate, so padding and bar styling are applied
            // exactly when the edge-to-edge theme was set.
            if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(getContext())) {
                EdgeToEdgeUtils.applyWindowPadding(dialog.getWindow(), getView());
                EdgeToEdgeUtils.setSystemBarsLightStyle(dialog.getWindow(), true, true);
            }
        }
    }
}
