/*
 * Shows a grid of report categories and turns a tap into either a deeper list of sub-reports or a
 * submitted report. launch packs two map positions, speed, heading, an optional JSON report list
 * and a title into intent extras. onCreate reads the positions back, and loadReports rebuilds the
 * list, falling back to ReportType.MAIN_REPORTS. A tap plays a short scale animation, and only
 * when it ends does the view's tag decide whether to relaunch this activity one level deeper or
 * post the report and return to MainActivity. While the screen is resumed, a 15-second countdown
 * bar closes it unless touch input stops the countdown.
 */
package org.zenvevex.belrotro.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevia.core.MapPos;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.TouchHandlerLayout;

import lib.modules.app.di.provider.BaseComponentProvider;
import lib.modules.app.report.model.ReportType;
import org.zenvevex.belrotro.core.BaseActivity;
import lib.modules.app.utils.AutoCloseUtils;
import lib.modules.common.font.FontManager;
import lib.modules.common.timer.CountDownListener;
import lib.modules.common.timer.ProgressCountDownTimer;

public class ReportActivity extends BaseActivity {

    /**
     * Filled from the launch extras and passed on unchanged to deeper levels and to the submitted
     * report. They stay null or zero when the intent carries no extras.
     */
    public MapPos gpsPosition;
    public MapPos snappedPosition;
    public int speed;
    public float degree;
    /**
     * Raw JSON from the "reports" extra, kept after parsing; it is null at the top level, where no
     * list was passed.
     */
    public String reportsJson;
    public String reportTitle;
    public FlexboxLayout reportsLayout;
    public ImageView backButton;
    public TouchHandlerLayout touchHandler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard stops a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // These keys must match the ones launch writes. A missing key reads back as 0.0, 0 or 0f
        // rather than failing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gpsPosition = new MapPos(bundle.getDouble("gpsMapPosX"),
                    bundle.getDouble("gpsMapPosY"));
            snappedPosition = new MapPos(bundle.getDouble("snappedMapPosX"),
                    bundle.getDouble("snappedMapPosY"));
            speed = bundle.getInt("speed");
            degree = bundle.getFloat("degree");
        }

        setContentView(R.layout.activity_report);
        reportsLayout = findViewById(R.id.fblReport);
        backButton = findViewById(R.id.ivBack);

        backButton.setOnClickListener(this::onBackClick);
        // Bound here so the bar exists before onResume or a touch release calls startAutoClose.
        autoCloseProgress = findViewById(R.id.autoCloseTimerProgressBar);
        touchHandler = findViewById(R.id.touchHandler);
        // A swipe cancels the countdown. Releasing the touch starts a fresh full countdown, but
        // only if auto-close is enabled.
        touchHandler.setActionListener(new TouchHandlerLayout.ActionListener() {
            @Override
            public void onSwipe() {
                stopAutoClose();
            }

            @Override
            public void onTouchRelease() {
                if (AutoCloseUtils.isEnabled(ReportActivity.this)) {
                    startAutoClose();
                }
            }
        });

        // On M and later the colour is resolved against the theme, and Lollipop uses the older
        // overload. Earlier versions have no status bar colour call, so nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.report_status, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.report_status));
        }
        // Must run after setContentView, because it looks up tvTitle and adds rows to
        // reportsLayout.
        loadReports();
        FontManager.applyFont(this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling the timer here keeps its finish callback from calling onBackPressed after the
        // activity is destroyed.
        stopAutoClose();
        super.onDestroy();
    }

    /**
     * Command 50 finishes this screen, and every other command is ignored. MAIN_ORDERED delivers
     * the event on the main thread after the post call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each MapPos is stored as separate x and y doubles, so gpsPosition and snappedPosition must
     * be non-null. reports and title may be null; loadReports then shows the default list and
     * keeps the layout's own title.
     */
    public static void launch(Context context, MapPos gpsPosition, MapPos snappedPosition, int speed, float degree, String reports, String title) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("gpsMapPosX", gpsPosition.getX());
        intent.putExtra("gpsMapPosY", gpsPosition.getY());
        intent.putExtra("snappedMapPosX", snappedPosition.getX());
        intent.putExtra("snappedMapPosY", snappedPosition.getY());
        intent.putExtra("speed", speed);
        intent.putExtra("degree", degree);
        intent.putExtra("reports", reports);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public final void loadReports() {
        // This default is replaced wholesale, not merged, whenever a reports extra is present.
        List<ReportType> reports = ReportType.MAIN_REPORTS;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("reports") != null) {
                reportsJson = (String) bundle.get("reports");
                // The anonymous TypeToken subclass keeps the List<ReportType> element type for
                // Gson. If the JSON is the literal null, the result is null and the null check
                // below skips the loop.
                reports = new Gson().fromJson(reportsJson, new TypeToken<List<ReportType>>() {
                }.getType());
            }
            if (bundle.get("title") != null) {
                reportTitle = (String) bundle.get("title");
                TextView tvTitle = findViewById(R.id.tvTitle);
                tvTitle.setText(reportTitle);
            }
        }

        if (reports != null) {
            for (ReportType report : reports) {
                // This entry appears only for a logged-in account. If the account lookup throws,
                // isLogin stays false and the entry is hidden.
                if (report == ReportType.report_event_mpr) {
                    boolean isLogin = false;
                    try {
                        isLogin = BaseComponentProvider.getInstance().getAppComponent().getAccountManager().isLoggedIn();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isLogin) {
                        View view = createReportView(report);
                        reportsLayout.addView(view);
                    }
                } else {
                    View view = createReportView(report);
                    reportsLayout.addView(view);
                }
            }
        }
    }

    private void onItemClick(View view) {
        // Cancels an animation still running from an earlier tap before a new one is attached.
        view.clearAnimation();
        playClickAnimation(view);
    }

    /**
     * The payload order is report, gps, snapped, speed, degree, and the handler of command 61 has
     * to read it by that index. When MainActivity is already in the task, CLEAR_TOP with
     * SINGLE_TOP brings it forward and finishes every activity above it, including all nested
     * report levels.
     */
    public final void submitReport(ReportType report) {
        EventBus.getDefault().post(new MessageEvent(61,
                Arrays.asList(new Object[]{report, gpsPosition, snappedPosition, speed, degree})));

        Intent intent = new Intent(ReportActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final View createReportView(ReportType report) {

        // Inflated with a null parent, so the item root's layout params are dropped and the
        // FlexboxLayout supplies defaults on addView.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_report, null);
        ImageView img = layout.findViewById(R.id.ivReport);
        TextView text = layout.findViewById(R.id.tvReport);

        img.setImageResource(report.getDrawableResourceId());
        text.setText(getString(report.getStrResourceId()));
        // The tag is the only link from a clicked view back to its ReportType; onAnimationEnd
        // reads it.
        layout.setTag(report);
        layout.setOnClickListener(this::onItemClick);

        return layout;
    }

    public final void playClickAnimation(final View target) {

        // Grows to 105% around the view's centre over 50 ms, then one reversed repeat shrinks it
        // back. The tap is therefore acted on about 100 ms later.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.05f, 1f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(50);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        target.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ReportType report = (ReportType) target.getTag();
                // With children, this activity relaunches holding them as JSON under the parent's
                // label, which stacks another level. With no children, the report is a leaf and is
                // submitted.
                List<ReportType> subReports = report.getChildren();
                if (subReports != null) {
                    String json = new Gson().toJson(subReports, new TypeToken<List<ReportType>>() {
                    }.getType());
                    String title = getString(report.getStrResourceId());
                    launch(ReportActivity.this, gpsPosition, snappedPosition, speed, degree, json, title);
                } else {
                    ReportActivity.openMainWithReport(ReportActivity.this, report);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim.start();
    }

    public static void openMainWithReport(ReportActivity reportActivity, ReportType report) {
        reportActivity.submitReport(report);
    }

    @Override
    public void onPause() {
        // Stopping here keeps the countdown from closing the screen while it is hidden; onResume
        // starts a fresh one.
        stopAutoClose();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AutoCloseUtils.isEnabled(ReportActivity.this)) {
            startAutoClose();
        }
    }

    public ProgressCountDownTimer countdownTimer;
    public LinearProgressIndicator autoCloseProgress;

    /**
     * Any running timer is cancelled first, so repeated calls from onResume and touch release
     * never leave two timers alive. The bar is reset to full, and the new timer is given 100, 0
     * and 15000 ms. Its ticks drive the bar, and its finish acts as a back press.
     */
    public final void startAutoClose() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        autoCloseProgress.setProgressCompat(100, true);
        countdownTimer = new ProgressCountDownTimer(100, 0, 15000L, new CountDownListener() {
            @Override
            public void onFinish() {
                onBackPressed();
            }

            @Override
            public void onTick(int progress) {
                autoCloseProgress.setProgressCompat(progress, true);
            }
        });
        countdownTimer.start();
    }

    /**
     * Does nothing when no timer exists. Otherwise it drops the timer so the next start builds a
     * new one, and shows the bar full again.
     */
    public final void stopAutoClose() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            autoCloseProgress.setProgressCompat(100, true);
        }
    }
}
