package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The speaker settings screen lists the recorded voices stored in the schema-12 recorded_speakers table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpeakerSettingListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The database is one per process.
        BelrotroDatabase.getAppDatabase(context).clearAllTables();
    }

    @Test
    public void storedVisibleSpeakersAreListedInPositionOrder() {
        BelrotroDatabase.getAppDatabase(context).getRecordedSpeakerDao().insertAll(Arrays.asList(
                speaker("Sara", "Sara voice", 2, true),
                speaker("Hidden", "Hidden voice", 0, false),
                speaker("Reza", "Reza voice", 1, true),
                // The 1400 voice has a radio button of its own instead of a row.
                speaker("Manizhe2", "Manizheh 1400", 3, true)));

        SpeakerSettingActivity screen = Robolectric.buildActivity(SpeakerSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The rows as the list binds them (the test window is too short to lay all of them out).
        RecyclerView list = screen.speakerRecyclerView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add(((RadioButton) row.itemView.findViewById(R.id.selectionMaterialRadioButton)).getText().toString());
        }
        assertEquals(Arrays.asList("Reza voice\nfa", "Sara voice\nfa"), rows);
        assertEquals(View.VISIBLE, screen.manizheh1400Container.getVisibility());
    }

    private static RecordedSpeakerModel speaker(String name, String title, int position, boolean visible) {
        return new RecordedSpeakerModel(name, title, "fa", "https://speakers.example/" + name + ".zip",
                1, 0, position, false, visible, false);
    }
}
