/*
 * Shows a bookmark list fragment in a container whose background and system bars follow the app
 * theme. onCreate inflates the layout, keeps the container, subscribes to theme updates, then
 * reads the launch extras and only after that builds the fragment from them. Companion.start
 * writes the same three extras ("type", "SELECTABLE_MODE", "source") that readExtras reads back.
 */
package org.zenvevex.belrotro.bookmark.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import org.zenvevex.belrotro.core.BaseApplication;

import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.BookmarkSource;
import unnamed.BookmarksFragment;
import unnamed.ColorIds3;
import org.zenvevex.core.domain.repository.entity.AppTheme;
import unnamed.EdgeToEdgeUtils;
import unnamed.LayoutIds9;
import unnamed.NotificationHelper;
import unnamed.SearchType;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookmarkActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    public View containerView;
    public boolean selectableMode;
    /**
     * Defaults kept when the activity is started without extras or a key is absent.
     */
    public SearchType sourceType = SearchType.DEFAULT_SOURCE_TYPE;
    public BookmarkSource source = BookmarkSource.PUSH;

    /**
     * Static bridge that ApplyThemeFunction calls to reach applyTheme on its receiver.
     */
    public static final void callApplyTheme(BookmarkActivity activity, AppTheme theme) {
        activity.applyTheme(theme);
    }

    public final void applyTheme(AppTheme theme) {
        boolean isDark = theme.isDark();
        // The same resolved colour goes to the container background and to the bar styling, so
        // both match the theme.
        int color = ContextCompat.getColor(this, isDark ? ColorIds3.background_dark : ColorIds3.background_light);
        View view = this.containerView;
        if (view == null) {
            view = null;
        }
        view.setBackgroundColor(color);
        EdgeToEdgeUtils.setBarsStyle(this, isDark, color);
    }

    /**
     * Each key falls back to its default when missing; an unknown "source" name makes
     * BookmarkSource.valueOf throw IllegalArgumentException. The whole bundle is also handed to
     * NotificationHelper.
     */
    public final void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.selectableMode = extras.getBoolean("SELECTABLE_MODE", false);
            this.sourceType = SearchType.Companion.fromValue(extras.getInt("type", SearchType.DEFAULT_SOURCE_TYPE.getValue()));
            this.source = BookmarkSource.valueOf(extras.getString("source", BookmarkSource.PUSH.name()));
            NotificationHelper.scheduleFromBundle(this, extras);
        }
    }

    public final void addBookmarkFragment() {
        FragmentTransaction transactionR = getSupportFragmentManager().beginTransaction();
        // replace, unlike add, removes whatever fragment already sits in the container, so a
        // recreated activity does not stack a second list; the fragment is tagged with its class
        // name.
        transactionR.replace(ViewIds.bookmark_container, BookmarksFragment.Companion.newInstance(this.selectableMode, this.sourceType, this.source), BookmarksFragment.class.getName());
        transactionR.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds9.activity_bookmark);
        View viewFindViewById = findViewById(ViewIds.bookmark_container);
        this.containerView = viewFindViewById;
        EdgeToEdgeUtils.applyContentPadding(this, viewFindViewById == null ? null : viewFindViewById);
        LiveData<AppTheme> themeLiveData = BaseApplication.getAppGraph().getThemeRepository().getAppThemeLiveData();
        ApplyThemeFunction applyThemeFunction = new ApplyThemeFunction(this);
        // With the activity as lifecycle owner, themes arrive only while it is started and the
        // observer is dropped when it is destroyed.
        themeLiveData.observe(this, new ApplyThemeObserver(applyThemeFunction));
        // Must run before addBookmarkFragment, which builds the fragment from the fields set here.
        readExtras();
        addBookmarkFragment();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final void start(Activity context, SearchType searchType, boolean selectableModeParam, BookmarkSource source, ActivityResultLauncher<Intent> activityResultLauncherParam) {
            Intent intent = new Intent(context, BookmarkActivity.class);
            intent.putExtra("type", searchType.getValue());
            intent.putExtra("SELECTABLE_MODE", selectableModeParam);
            intent.putExtra("source", source.name());
            // With a launcher the screen is started for a result; otherwise it is started plainly
            // from the given activity.
            if (activityResultLauncherParam != null) {
                activityResultLauncherParam.launch(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
