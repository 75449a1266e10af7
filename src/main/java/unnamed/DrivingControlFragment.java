/*
 * Fragment showing three cards, a title with two icons and a progress button, and forwarding
 * clicks to a DrivingControlListener. newInstance stores the dark-theme flag in the arguments, and
 * onCreate reads it back. onViewCreated finds the views, wires listeners, applies the theme and
 * posts a height check. applyTheme runs again each time the view model's hint LiveData emits.
 * While resumed, the fragment sets the host's status bar colours, and it clears them on pause. It
 * reports the header height plus padding to the listener whenever that value changes.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;

import view.customView.HorizontalProgressButton;

public class DrivingControlFragment extends BaseFragment {

    public interface DrivingControlListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onHeightChanged(int height);

        void onButtonClick();
    }

    /* ===========================
    BIẾN CƠ BẢN
    =========================== */
    public FragmentActivity activity;
    /**
     * May be null. Every call made through it is guarded by a null check.
     */
    public DrivingControlListener listener;
    /**
     * Last offset reported to the listener. getTopOffset falls back to it while the header has no
     * measured height.
     */
    public int lastHeight = 0;
    /**
     * Must be assigned before the view is created, because bindListeners observes it without a
     * null check.
     */
    public HintSource viewModel;
    /**
     * Kept here so that a value set before the view exists is applied when bindListeners runs.
     */
    public boolean timerEnabled = true;

    /* ===========================
   VIEW CHÍNH
   =========================== */
    public LinearLayout headerLayout;
    public MaterialCardView secondCard;
    public MaterialCardView thirdCard;
    public MaterialCardView firstCard;
    public ConstraintLayout contentLayout;
    public TextView titleView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public HorizontalProgressButton progressButton;

    /* ===========================
       THEME
       =========================== */
    public boolean darkTheme;

    /* ===========================
       KHỞI TẠO FRAGMENT
       =========================== */
    public static DrivingControlFragment newInstance(boolean isDark) {
        // The flag is stored in the arguments Bundle under "theme", so it is still there when the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putBoolean("theme", isDark);
        DrivingControlFragment fragment = new DrivingControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* ===========================
       VÒNG ĐỜI FRAGMENT
       =========================== */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, activity is never assigned, yet applyTheme reads resources through
        // it. Create the fragment through newInstance.
        if (getArguments() == null) return;
        darkTheme = getArguments().getBoolean("theme");
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.itemLayoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist only from this point on, so all view setup waits for onViewCreated.
        setupViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours are applied only between resume and pause. resetStatusBarColor clears them by
        // sending nulls under the same key.
        applyStatusBarColor();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetStatusBarColor();
    }

    /* ===========================
      TRẠNG THÁI THANH HỆ THỐNG
     =========================== */
    public final void applyStatusBarColor() {
        // Hosts that do not implement StatusBarHost are left untouched.
        if (!(getActivity() instanceof StatusBarHost)) return;
        // The dark theme gives 0 (transparent black). Light gives Color.argb(0, 255, 255, 255),
        // which is 0x00FFFFFF (transparent white).
        int statusColor = darkTheme ? 0 : Color.argb(0, 255, 255, 255);
        int menuIconColor = darkTheme ? getResources().getColor(ThemeColors.darkPanel) : getResources().getColor(ThemeColors.lightPanel);
        ((StatusBarHost) getActivity()).setStatusBarColors("driving_control", statusColor, menuIconColor);
    }

    public final void resetStatusBarColor() {
        if (!(getActivity() instanceof StatusBarHost)) return;
        ((StatusBarHost) getActivity()).setStatusBarColors("driving_control", null, null);
    }

    /* ===========================
     TẦM CAO
     =========================== */

    /**
     * Lấy tổng chiều cao top (header + padding)
     */
    public int getTopOffset() {
        // Example: a header measured at 120 px, plus 16 px if dpToPx turns 8 dp into 16, gives
        // 136. An unmeasured header returns lastHeight instead.
        if (headerLayout != null && headerLayout.getHeight() > 0) {
            int padding = ViewUtils.dpToPx(activity, 8.0F);
            return headerLayout.getHeight() + padding;
        }
        return lastHeight;
    }
    /* ===========================
         THIẾT LẬP VIEW
         =============================*/

    public final void setupViews(View rootView) {
        if (rootView == null) return;
        // Views must be found first, because listeners, theme and height code all dereference
        // them.
        initViews(rootView);
        bindListeners();
        applyTheme(darkTheme ? AppTheme.DARK : AppTheme.LIGHT);
        postHeightUpdate();
    }
    private void initViews(View rootView) {
        headerLayout = rootView.findViewById(ViewIds.header);
        firstCard = rootView.findViewById(ViewIds.firstCard);
        secondCard = rootView.findViewById(ViewIds.secondCard);
        thirdCard = rootView.findViewById(ViewIds.thirdCard);
        contentLayout = rootView.findViewById(ViewIds.content);
        titleView = rootView.findViewById(ViewIds.title);
        leftIcon = rootView.findViewById(ViewIds.leftIcon);
        rightIcon = rootView.findViewById(ViewIds.rightIcon);
        progressButton = rootView.findViewById(ViewIds.progressButton);
    }


    private void bindListeners() {
        secondCard.setOnClickListener(this::onTopCardClick);
        thirdCard.setOnClickListener(this::onBottomCardClick);

        // Bound to the view lifecycle owner, so observation ends with the view. Each emitted theme
        // is reapplied and also updates darkTheme.
        viewModel.hintLiveData().observe(getViewLifecycleOwner(), this::applyTheme);

        progressButton.setOnClickListener(view -> {
            if (listener != null) listener.onButtonClick();
        });
        // When the button's progress callback fires, it performs a click, so it reaches
        // listener.onButtonClick the same way a tap does.
        progressButton.setProgressCallBack(() -> progressButton.performClick());
        // Gắn trạng thái và kích hoạt progress cho button

        progressButton.setTimerProgressEnable(this.timerEnabled);
    }
    /**
     * Both card clicks stop the button's progress before notifying the listener.
     */
    public final void onTopCardClick(View v) {
        progressButton.stopProgress();
        if (listener != null) listener.onPrimaryClick();
    }

    public final void onBottomCardClick(View v) {
        progressButton.stopProgress();
        if (listener != null) listener.onSecondaryClick();
    }

    public void postHeightUpdate() {
        // chờ header layout-post đúng chiều cao
        headerLayout.post(this::notifyHeightChanged);
    }

    /**
     * Helper: so sánh topOffset hiện tại với lastHeight, nếu khác thì notify listener.
     */
    public final void notifyHeightChanged() {
        // Skips the check when the fragment is detached or the header is still unmeasured.
        if (getActivity() == null || headerLayout.getHeight() <= 0) return;

        int currentOffset = getTopOffset();
        // Reports only when the offset has changed. lastHeight is updated only when a listener
        // exists, so the first check after setListener still fires.
        if (listener != null && currentOffset != lastHeight) {
            lastHeight = currentOffset;
            listener.onHeightChanged(currentOffset);
        }
    }

    /* ===========================
    THIẾT LẬP LẮNG NGHE PHẢN HỒI
   =========================== */
    public void setListener(DrivingControlListener listener) {
        this.listener = listener;
    }

    /* ===========================
   CÁC HÀM HỖ TRỢ CHỨC NĂNG
   =========================== */

    // Reset progress
    public void resetProgress() {
        // Needs the view to exist, since progressButton stays null until onViewCreated.
        progressButton.resetProgress();
    }
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
        // Before the view exists, only the field is stored, and bindListeners applies it later.
        if (progressButton != null) {
            progressButton.setTimerProgressEnable(timerEnabled);
        }
    }


    // Trạng thái loading
    public void setLoading(boolean loading) {
        // Both branches hand postHeightUpdate to the button as a callback, so the listener can
        // learn of any height change that showing or hiding the loading state causes.
        if (loading) {
            progressButton.showLoading(this::postHeightUpdate);
            progressButton.startLoading();
        } else {
            progressButton.stopProgress();
            progressButton.hideLoading(this::postHeightUpdate);
        }
    }

    // Phản hồi thay đổi cấu hình màn hình
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts the height check again after a configuration change such as rotation.
        postHeightUpdate();
    }

    /* ===========================
     XỬ LÍ THEME
     =========================== */

    public final void applyTheme(AppTheme cfg) {
        // Updating darkTheme here means later status bar calls use the new theme.
        darkTheme = cfg.isDark();
        Resources resources = activity.getResources();

        if (darkTheme) {
            firstCard.setCardBackgroundColor(resources.getColor(ThemeColors.darkPanel));
            secondCard.setCardBackgroundColor(resources.getColor(ThemeColors.darkCard));
            thirdCard.setCardBackgroundColor(resources.getColor(ThemeColors.darkCard));

            titleView.setTextColor(resources.getColor(ThemeColors.darkContent));
            leftIcon.setColorFilter(resources.getColor(ThemeColors.darkContent));
            rightIcon.setColorFilter(resources.getColor(ThemeColors.darkContent));

            progressButton.setCardBackgroundColor(resources.getColor(ThemeColors.darkButton));
            progressButton.setTextColor(resources.getColor(ThemeColors.darkButtonContent));
            progressButton.setColorFilterIcon(resources.getColor(ThemeColors.darkButtonContent));
            progressButton.setProgressBarTint(resources.getColor(ThemeColors.progressTint));
        } else {
            firstCard.setCardBackgroundColor(resources.getColor(ThemeColors.lightPanel));
            secondCard.setCardBackgroundColor(resources.getColor(ThemeColors.lightCard));
            thirdCard.setCardBackgroundColor(resources.getColor(ThemeColors.lightCard));

            titleView.setTextColor(resources.getColor(ThemeColors.lightText));
            leftIcon.setColorFilter(resources.getColor(ThemeColors.lightIcon));
            rightIcon.setColorFilter(resources.getColor(ThemeColors.lightIcon));

            progressButton.setCardBackgroundColor(resources.getColor(ThemeColors.lightButton));
            progressButton.setTextColor(resources.getColor(ThemeColors.lightButtonContent));
            progressButton.setColorFilterIcon(resources.getColor(ThemeColors.lightButtonContent));
            progressButton.setProgressBarTint(resources.getColor(ThemeColors.progressTint));
        }

        // The status bar is recoloured only while resumed. Otherwise onResume applies it later
        // using the updated darkTheme.
        if (isResumed()) applyStatusBarColor();

    }
}
