package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import events.EventSource;

/** The category dialog lists the shortcut list's categories, and a tap hands the category's name to its host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchCategoryDialogFragmentTest {
    private ActivityController<AppCompatActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheCategoriesAndHandsTheTappedOneToItsHost() throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        List<String> picked = new ArrayList<>();
        SearchCategoryDialogFragment dialog = SearchCategoryDialogFragment.newInstance(false, EventSource.SEARCH_PAGE);
        dialog.setFunction(picked::add);
        dialog.show(controller.get().getSupportFragmentManager(), "categories");
        RecyclerView list = null;
        for (int i = 0; i < 50 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20); // the list is read on the IO dispatcher and posted to the main thread
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list = dialog.getView().findViewById(R.id.categoryRecyclerView);
        }
        assertEquals(5, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearLayout).performClick();
        assertEquals(1, picked.size());
        assertEquals("رستوران", picked.get(0)); // the first of res/raw/shortcut_list.json
    }
}
