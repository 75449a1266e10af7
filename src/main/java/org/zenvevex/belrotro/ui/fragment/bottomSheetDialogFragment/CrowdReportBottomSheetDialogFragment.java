/*
 * Shows a bottom sheet of crowd report choices and sends the chosen report with the driver's
 * position. The choices come from the fragment arguments or, failing that, from a bundled raw JSON
 * list, and are laid out in horizontal rows. A link item replaces this sheet with a new instance
 * listing its children, and passes its title on through a static field. A report item starts a
 * CrowdReportJob using the position, speed, heading and session values read from the static
 * sendDataBundle, then closes the sheet.
 */
package org.zenvevex.belrotro.ui.fragment.bottomSheetDialogFragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import com.rallevia.core.MapPos;
import org.zenvevex.belrotro.core.BaseBottomSheetDialogFragment;
import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.utils.AnalyticsUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.belrotro.model.PlayerReportType;
import org.zenvevex.belrotro.request.model.CrowdReportItem;
import org.zenvevex.belrotro.request.jobs.CrowdReportJob;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.NavigationModeActivity;

public class CrowdReportBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Static so that child sheets opened from link items, whose arguments hold only the item list,
     * still see the position data that the first sheet received.
     */
    public static Bundle sendDataBundle;
    /**
     * Written by a link click and read once in createView of the next sheet, then cleared, so only
     * that next sheet shows the link's title.
     */
    private static String pendingTitle;
    private LinearLayout itemContainer;
    private TextView titleView;
    private double snappedPosX;
    private double snappedPosY;
    private double gpsPosX;
    private double gpsPosY;
    /**
     * The speed, degree and position fields stay 0 and routingSessionId stays null when their keys
     * are absent from sendDataBundle.
     */
    private int speed;
    private float degree;
    private String routingSessionId;

    @Override
    protected void bindData() {

    }

    @Override
    protected void initViews() {
        // Only the top sheet gets SEND_DATA_BUNDLE_TAG; child sheets keep the static value set
        // earlier.
        Bundle args = getArguments();
        if (args != null && args.get("SEND_DATA_BUNDLE_TAG") != null)
            sendDataBundle = (Bundle) args.get("SEND_DATA_BUNDLE_TAG");

        readReportParams();
        // Child sheets get their list from the arguments, and the top sheet falls back to the raw
        // JSON resource.
        List<CrowdReportItem> crowdReportItems;
        if (args != null && args.getParcelableArrayList("CROWD_REPORT_OBJECTS_BUNDLE_TAG") != null) {
            crowdReportItems = args.getParcelableArrayList("CROWD_REPORT_OBJECTS_BUNDLE_TAG");
        } else {
            String crowdReportJsonData = StringUtils.loadFromRaw(getContext(), R.raw.crowd_report_list);
            crowdReportItems = CrowdReportItem.parsJsonArray(crowdReportJsonData);
        }
        // The first row is added before the loop, so it is filled even when no new row is ever
        // made.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.addView(row);

        int orientation = getResources().getConfiguration().orientation;

        // With more than three items in portrait, a new row starts before each index where (i + 1)
        // % 3 == 0. For seven items the rows hold 0–1, 2–4 and 5–6. Otherwise all items share one
        // row.
        if (crowdReportItems != null && crowdReportItems.size() > 3 && orientation == Configuration.ORIENTATION_PORTRAIT) {
            for (int i = 0; i < crowdReportItems.size(); i++) {
                if ((i + 1) % 3 == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    itemContainer.addView(row);
                }
                addItem(crowdReportItems.get(i), row);
            }
        } else if (crowdReportItems != null) {
            for (CrowdReportItem crowdReportItem : crowdReportItems) {
                addItem(crowdReportItem, row);
            }
        }
    }

    private void addItem(CrowdReportItem item, LinearLayout row) {
        // Item types other than LINK and REPORT get no view.
        switch (item.type) {
            case LINK:
                addLinkItem(item, row);
                break;
            case REPORT:
                addReportItem(item, row);
                break;
            default:
                break;
        }
    }

    private void addLinkItem(CrowdReportItem item, LinearLayout layout) {
        View itemView = inflateItemView(item, layout);
        itemView.setOnClickListener(view -> {
            /**
             * Send to analytic
             */
            AnalyticsUtils.logEvent(analytics, "NAVIGATION", "CROWD_REPORT_CHOISE", item.itemTitle);

            // A sheet is opened only when the link has children, and the current one is dismissed
            // first so only one sheet is showing.
            CrowdReportBottomSheetDialogFragment crowdReportBottomSheetDialogFragment = new CrowdReportBottomSheetDialogFragment();
            if (item.child != null && item.child.size() > 0) {
                Bundle b = new Bundle();
                b.putParcelableArrayList("CROWD_REPORT_OBJECTS_BUNDLE_TAG",
                        (ArrayList<? extends Parcelable>) item.child);
                crowdReportBottomSheetDialogFragment.setArguments(b);
                dismiss();
                crowdReportBottomSheetDialogFragment.show(getParentFragmentManager(), "bottom_sheet_dialog_fragment_crowd_report");
                // The overridden show commits an asynchronous transaction, so createView of the
                // new sheet runs after this title is stored.
                pendingTitle = item.title;
            }
        });
    }

    private void addReportItem(CrowdReportItem item, LinearLayout layout) {
        View itemView = inflateItemView(item, layout);
        itemView.setOnClickListener(view -> {
            MapPos snappedMapPos = new MapPos(snappedPosX, snappedPosY);
            MapPos gpsMapPos = new MapPos(gpsPosX, gpsPosY);
            CrowdReportJob crowdReportJob = CrowdReportJob.newInstance(getContext());
            // The report gets its time from the device clock at the moment of the click.
            crowdReportJob.setReport(item.key, snappedMapPos, gpsMapPos, speed, degree, System.currentTimeMillis(), routingSessionId);
            crowdReportJob.start();
            if (getActivity() instanceof NavigationModeActivity) {
                // item.key must match a PlayerReportType constant name, or valueOf throws
                // IllegalArgumentException.
                PlayerReportType playerReportType = PlayerReportType.valueOf(item.key);
                ((NavigationModeActivity) getActivity()).showReportPoint(playerReportType.getPoint());
            }

            dismiss();
        });
    }

    @Override
    protected void setupDialog(Dialog dialog) {

    }

    @Override
    protected View createView() {
        // The root layout is also the item container, so rows are stacked under the title view
        // inside it.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_dialog_fragment_crowd_report_base, null, false);
        itemContainer = (LinearLayout) mainView;

        titleView = mainView.findViewById(R.id.tvBottomSheetDialogFragmentTitle);
        // Without a pending title, a fixed default title is used.
        if (pendingTitle == null) {
            titleView.setText("ارسال گزارش");
        } else {
            titleView.setText(pendingTitle);
            pendingTitle = null;
        }

        return mainView;
    }

    private View inflateItemView(CrowdReportItem item, LinearLayout layout) {
        // The view is inflated without attaching, so the row's layout params apply, and is then
        // added to the row by hand.
        LinearLayout itemLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_dialog_fragment_crowd_report_item, layout, false);
        ImageView imageView = itemLinearLayout.findViewById(R.id.bottomSheetItemIcon);
        TextView textView = itemLinearLayout.findViewById(R.id.bottomSheetItemText);
        // The icon is looked up by its drawable name, and getIdentifier returns 0 when no drawable
        // has that name.
        imageView.setImageResource(getResources().getIdentifier(item.icon, "drawable", getActivity().getPackageName()));
        textView.setText(item.itemTitle);
        FontUtils.setViewsFont(getContext(), itemLinearLayout);
        layout.addView(itemLinearLayout);
        return itemLinearLayout;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // The sheet is re-shown so that initViews runs again and lays out rows for the new
        // orientation.
        dismissAllowingStateLoss();
        show(getParentFragmentManager(), "bottom_sheet_dialog_fragment_crowd_report");
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each value is copied only when its key is present, and an X is read only together with its
     * Y.
     */
    private void readReportParams() {
        if (sendDataBundle.get("GPS_MAP_POS_X") != null && sendDataBundle.get("GPS_MAP_POS_Y") != null) {
            gpsPosX = sendDataBundle.getDouble("GPS_MAP_POS_X");
            gpsPosY = sendDataBundle.getDouble("GPS_MAP_POS_Y");
        }
        if (sendDataBundle.get("SNAPPED_MAP_POS_X") != null && sendDataBundle.get("SNAPPED_MAP_POS_Y") != null) {
            snappedPosX = sendDataBundle.getDouble("SNAPPED_MAP_POS_X");
            snappedPosY = sendDataBundle.getDouble("SNAPPED_MAP_POS_Y");
        }

        if (sendDataBundle.get("SPEED") != null) {
            speed = sendDataBundle.getInt("SPEED");
        }
        if (sendDataBundle.get("DEGREE") != null) {
            degree = sendDataBundle.getFloat("DEGREE");
        }
        if (sendDataBundle.get("ROUTING_SESSION_ID") != null) {
            routingSessionId = sendDataBundle.getString("ROUTING_SESSION_ID");
        }
    }

    public void onPreCreate(Bundle savedInstanceState) {

    }

    /**
     * Commits allowing state loss, so a report sheet opened while the screen is being saved does
     * not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
