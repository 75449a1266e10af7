/*
 * Presents a map point's details in a dialog and routes the user's actions on it. The fragment is
 * built through newInstance, reads its arguments in onCreate and registers with the EventBus.
 * After its views are bound it posts command 75, and later updates arrive as MessageEvents whose
 * command selects the payload: place info (54), crowd info (56), a title (94), a route summary
 * (55) or a position (76). Each payload is kept in a field and drawn by bindPlaceInfo,
 * bindCrowdInfo or bindRoute, and the click handlers read those same fields. Crowdsourcing answers
 * go to CrowdApi, and a rating from the comment screen is held until the next crowd info event
 * applies it.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.base.config.FeatureManager;
import app.core.base.data.api.CrowdApi;
import app.core.base.data.model.ApiResponse;
import app.core.base.data.model.FeaturePermissions;
import app.core.base.data.model.PlaceInfo;
import app.core.base.network.client.ApiClient;
import app.core.base.routing.model.result.RouteSummary;
import app.core.base.ui.dialog.AddPointDialog;
import app.core.base.ui.widget.ToastMessage;
import app.core.base.util.AccountUtils;
import app.core.base.util.AnalyticsLogger;
import app.core.base.util.FontUtils;
import com.bumptech.glide.Glide;
import app.core.base.util.IntentUtils;
import app.core.base.util.MapUtils;
import app.core.base.util.SettingsUtils;
import app.core.base.util.ShortLinkEncoder;
import app.core.base.util.StringUtils;
import app.core.base.util.ValidationUtils;

import b.m.d.c_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;

import j.b_2;
import j.r;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.model.gamification.Answer;
import org.zenvevex.belrotro.model.gamification.CrowdInfo;
import org.zenvevex.belrotro.model.gamification.InfoBoxDetails;
import org.zenvevex.belrotro.model.gamification.PointState;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.reportMap.ReportMapErrorActivity;
import org.zenvevex.belrotro.ui.contribute.validation.ValidationFragment;
import org.zenvevex.belrotro.ui.dialog.EditPointDialogFragment;
import org.zenvevex.belrotro.ui.poi.CommentActivity;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;

/**
 * Keeps all its state in public fields. The event handler, the click handlers and the network
 * callbacks all read and write these fields, and all of them run on the main thread.
 */
public class PoiDetailFragment extends c_2 {

    /**
     * Bound by ButterKnife.bind in onCreateView. This and every other bound view is null before
     * that call, so any code that touches them must run after the view exists.
     */
    @BindView(R.id.addToPersonalPoint)
    public ImageView addToPersonalPointImageView;
    @BindView(R.id.ivMain)
    public ImageView ivPoiIcon;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.ivWay)
    public ImageView ivPoiStatus;
    @BindView(R.id.tvWay)
    public TextView tvPoiStatus;
    @BindView(R.id.rb)
    public RatingBar ratingBar;
    @BindView(R.id.tvRate)
    public TextView tvPoiRate;
    @BindView(R.id.tvRateNumber)
    public TextView tvPoiRateNumber;
    @BindView(R.id.tvTitle)
    public TextView tvPoiTitle;
    /**
     * Its bottom padding is animated by setPointDetailBottomPadding, so a question panel at the
     * bottom does not cover the details.
     */
    @BindView(R.id.poiContainer)
    public LinearLayout pointDetailContainer;
    /**
     * Panel asking whether the user knows the place. bindCrowdInfo shows it only when the
     * existence question is not shown.
     */
    @BindView(R.id.contribute_item)
    public ConstraintLayout contributeLayout;
    @BindView(R.id.tvEdit)
    public TextView tvEditStatus;
    @BindView(R.id.tvWorkingHour)
    public TextView tvWorkingHours;
    @BindView(R.id.tvMetaData)
    public TextView tvLayerTitle;
    @BindView(R.id.tvWorkingHourStatus)
    public TextView tvWorkingHoursStatus;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvWebsite)
    public TextView tvWebsite;
    @BindView(R.id.tvIntentAction)
    public TextView tvIntentAction;
    @BindView(R.id.tvWorkingHourState)
    public TextView tvWorkingHoursState;
    @BindView(R.id.ivIntentAction)
    public ImageView ivIntentAction;
    @BindView(R.id.expandedStatus)
    public LinearLayout llExpandedStatus;
    @BindView(R.id.tvDistance)
    public TextView tvDistance;
    @BindView(R.id.tvDuration)
    public TextView tvDuration;
    /**
     * Disabled in onCreateView. bindRoute enables it once a route's duration and distance have
     * been drawn.
     */
    @BindView(R.id.cvRoutingAction)
    public MaterialCardView cvRoutingAction;
    @BindView(R.id.ivRoutingAction)
    public ImageView ivRoutingAction;
    @BindView(R.id.tvNavigation)
    public TextView tvNavigation;
    @BindView(R.id.ivSaveAction)
    public LinearLayout ivSaveAction;
    @BindView(R.id.shareLoc)
    public ImageView ivShareAction;
    @BindView(R.id.llReview)
    public LinearLayout llReview;
    @BindView(R.id.llWorkingHour)
    public LinearLayout llWorkingHours;
    @BindView(R.id.llPhone)
    public LinearLayout llPhone;
    @BindView(R.id.llWebsite)
    public LinearLayout llWebsite;
    @BindView(R.id.llRoute)
    public LinearLayout llRouteDetail;
    @BindView(R.id.llWrongPoint)
    public LinearLayout llReport;
    @BindView(R.id.llAddPoi)
    public LinearLayout llAddPoint;
    @BindView(R.id.llEdit)
    public LinearLayout llEdit;
    @BindView(R.id.llIntentAction)
    public LinearLayout llIntentAction;
    @BindView(R.id.llAddress)
    public LinearLayout llAddress;
    /**
     * Existence question panel. bindCrowdInfo shows it, and the three answer buttons and both
     * submitExistence callbacks hide it.
     */
    @BindView(R.id.place_exists)
    public LinearLayout llPlaceExists;

    @BindView(R.id.dynamicLinkLayout)
    public LinearLayout dynamicLinkLayout;
    @BindView(R.id.dynamicLinkTitle)
    public TextView dynamicLinkTitle;
    @BindView(R.id.dynamicLinkDivider)
    public View dynamicLinkDivider;

    /**
     * Emptied and refilled on each bindPlaceInfo call whose place has several dynamic links, so
     * binding twice does not duplicate rows.
     */
    @BindView(R.id.multipleDynamicLinkContainer)
    public LinearLayout multipleDynamicLinkContainer;

    @BindView(R.id.claimBusinessTitle)
    public TextView claimBusinessTitle;
    @BindView(R.id.claimBusinessLayout)
    public LinearLayout claimBusinessLayout;
    @BindView(R.id.claimBusinessDivider)
    public View claimBusinessDivider;

    @BindView(R.id.commentTitle)
    public TextView commentTitle;
    @BindView(R.id.commentLayout)
    public LinearLayout commentLayout;
    /**
     * Rating bar for a first rating. A change made by the user opens the comment screen, and a
     * non-OK result from that screen resets it to zero.
     */
    @BindView(R.id.rb2)
    public RatingBar ratingBar2;
    @BindView(R.id.llInputComment)
    public TextView inputCommentTitle;
    @BindView(R.id.llContribute)
    public FrameLayout contributorLayout;
    @BindView(R.id.contributor_)
    public TextView contributor;
    @BindView(R.id.tvEditComment)
    public TextView editCommentTitle;

    /**
     * Read from the arguments in onCreate and passed on to the edit dialog. shareLocation
     * truncates it to an int, so 15.7 is encoded as 15.
     */
    public float zoom;
    public float rotation;
    public PlaceInfo placeInfo;
    /**
     * Null until a command 56 event or setCrowdInfo supplies it. The edit, comment and question
     * handlers read the latest value.
     */
    public CrowdInfo crowdInfo;
    public boolean isPersonalPoint;
    /**
     * Set by a successful comment screen result. While true, the next crowd info received gets
     * rate and comment attached before it is bound.
     */
    public boolean rateCommentPending = false;
    /**
     * Star count returned by the comment screen. It only matters while rateCommentPending is true.
     */
    public short rate = 0;
    public String comment = "";
    public String poiId;
    /**
     * Created once in onCreate. Every crowdsourcing request in this fragment goes through it.
     */
    public CrowdApi crowdApi;
    public b.b.k.e_2 activity;
    /**
     * Only command 76 events set it. While it is null, sharing, reporting and copying return
     * without doing anything.
     */
    public MapPos poiPosition;
    /**
     * Read once in onCreate. It gates which sections bindPlaceInfo and bindCrowdInfo may reveal.
     */
    public FeaturePermissions permissions;

    /**
     * Turned on only when a route summary arrives, and the routing button ignores taps until then.
     */
    public boolean routingEnabled = false;

    /**
     * Picks a default name for a new personal point and opens the add dialog. A user who is not
     * logged in, or is restricted, is sent to login instead.
     */
    public final void showAddPointDialog() {
        // Title source order: the POI name, else the address. With no place info, the visible
        // title is used if it is not empty.
        if (AccountUtils.isLoggedIn(activity) && !AccountUtils.isRestricted()) {
            String placeTitle = "";
            if (placeInfo != null) {
                if (placeInfo.getPoi() != null) {
                    placeTitle = placeInfo.getPoi().getName();
                } else {
                    placeTitle = placeInfo.getAddress();
                }
            } else if (StringUtils.isNotEmpty(tvPoiTitle.getText().toString())) {
                placeTitle = tvPoiTitle.getText().toString();
            }
            // Guards against a null POI name or address, because split below would throw on null.
            if (placeTitle == null) placeTitle = "";
            // the last comma-separated part of the title is offered as the point's name
            String[] splitTitle = placeTitle.split("\u060c");
            String titleAddress = splitTitle[splitTitle.length - 1];
            // When the title contains the fixed escaped text, an empty name is passed instead of
            // the last part. The id -1L and the "PIN1" value are passed to the dialog unchanged.
            AddPointDialog addPoint = AddPointDialog.newInstance(-1L,
                    placeTitle.contains("\u062c\u0633\u062a\u062c\u0648") ? "" : titleAddress, "PIN1", poiPosition);
            addPoint.show(getActivity().getSupportFragmentManager()
                    .b(), PoiDetailFragment.class.getName());
        } else {
            AccountUtils.requestLogin(activity);
        }
    }

    /**
     * Runs after the root view is attached (see onCreateView). It only posts command 75 with no
     * payload; any data handled later comes in through onMessageEvent.
     */
    public final void requestPoiDetail() {
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MessageEvent(75, null));
    }

    /**
     * The only way the shown code fills the arguments that onCreate reads. A fragment built any
     * other way makes getArguments() return null and onCreate fail. The isNight flag is stored
     * here as well.
     */
    public static PoiDetailFragment newInstance(boolean isNight, float zoom, float rotation, String poiId, boolean isPersonalPoint) {

        PoiDetailFragment poiDetailFragment = new PoiDetailFragment();

        Bundle args = new Bundle();
        args.putBoolean("isNight", isNight);
        args.putFloat("ZOOM", zoom);
        args.putFloat("ROTATION", rotation);
        args.putString("poiId", poiId);
        args.putBoolean("isPersonalPoint", isPersonalPoint);
        poiDetailFragment.setArguments(args);

        return poiDetailFragment;
    }

    /**
     * Projects the map position to WGS84 and writes Y before X. For example, Y 35.7 and X 51.4
     * become "35.7,51.4".
     */
    public final String formatWgs84(MapPos point) {
        MapPos pos = MapUtils.projection.toWgs84(point);
        return pos.getY() + "," + pos.getX();
    }

    /**
     * The three answer buttons share one sequence: hide the panel, shrink the padding back to its
     * base value, then send the answer.
     */
    @Optional
    @OnClick(R.id.btn_yes)
    public void onYesButtonClicked() {
        // Hidden before the request so the panel disappears at once, without waiting for the
        // network callback.
        llPlaceExists.setVisibility(View.GONE);
        setPointDetailBottomPadding(0);
        submitExistence(Answer.YES);
    }

    @Optional
    @OnClick(R.id.btn_no)
    public void onNoButtonClicked() {
        llPlaceExists.setVisibility(View.GONE);
        setPointDetailBottomPadding(0);
        submitExistence(Answer.NO);
    }

    @Optional
    @OnClick(R.id.btn_skip)
    public void onSkipButtonClicked() {
        llPlaceExists.setVisibility(View.GONE);
        setPointDetailBottomPadding(0);
        submitExistence(Answer.NOT_KNOW);
    }

    /**
     * Hides the knowledge question and sends NO. The flag is also cleared here because submitKnow
     * leaves it set when poiId is null.
     */
    @Optional
    @OnClick(R.id.tv_place_not_available)
    public void onNoContributeButtonClicked() {
        contributeLayout.setVisibility(View.GONE);
        setPointDetailBottomPadding(0);
        submitKnow(Answer.NO);
        crowdInfo.setAskKnow(false);
    }

    /**
     * A YES answer also opens the validation dialog for this poiId in the child fragment manager
     * before the question is hidden and the answer sent.
     */
    @Optional
    @OnClick(R.id.iv_yes)
    public void onYesContributeButtonClicked() {
        ValidationFragment.newInstance(poiId).show(getChildFragmentManager()
                .b(), ValidationFragment.class.getName());
        contributeLayout.setVisibility(View.GONE);
        setPointDetailBottomPadding(0);
        submitKnow(Answer.YES);
        crowdInfo.setAskKnow(false);
    }

    /**
     * Opens the map error report at the current position. Geometry, highway type and name stay
     * empty strings unless the place info holds a way.
     */
    @Optional
    @OnClick(R.id.llWrongPoint)
    public void reportProblem() {
        if (getActivity() == null || poiPosition == null) return;
        String geometry = "";
        String highwayType = "";
        String name = "";
        if (placeInfo != null && placeInfo.getWay() != null) {
            geometry = placeInfo.getWay().getGeometry();
            highwayType = placeInfo.getWay().getHighway();
            name = placeInfo.getWay().getName();
        }
        // The analytics event is logged before the report screen starts, so it is recorded even if
        // starting the activity fails.
        AnalyticsLogger.getInstance(requireContext().getApplicationContext()).logEvent("belrotro_report_map_issue_start", (Bundle) null);
        startActivity(ReportMapErrorActivity.newIntent(getContext(), poiPosition, geometry, 0, highwayType, name));
    }

    /**
     * Posts command 82 with an empty list and leaves the rest to whoever handles it.
     */
    @Optional
    @OnClick(R.id.llAddPoi)
    public void onAddPointClickListener() {
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new MessageEvent(82, Collections.emptyList()));
    }

    /**
     * Uses the text shown in the phone row, so it dials whatever bindPlaceInfo last wrote there.
     * Text that fails validation is ignored.
     */
    @Optional
    @OnClick(R.id.llPhone)
    public void onCall() {
        String phoneNumber = tvPhone.getText().toString();
        if (ValidationUtils.isValid(phoneNumber)) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        }
    }

    /**
     * Does nothing until a route summary has set routingEnabled. After posting command 7089 the
     * dialog closes itself.
     */
    @Optional
    @OnClick(R.id.cvRoutingAction)
    public void onRoutingButtonClicked() {
        if (routingEnabled) {
            org.greenrobot.eventbus.EventBus.getDefault()
                    .post(new MessageEvent(7089, null));
            dismiss();
        }
    }

    /**
     * Passes the crowd info's edit and delete rights to the edit dialog, so crowd info is expected
     * to be present whenever place info is.
     */
    @Optional
    @OnClick(R.id.llEdit)
    public void onEditClickListener() {
        if (placeInfo != null) {
            EditPointDialogFragment editPointDialogFragment = EditPointDialogFragment
                    .newInstance(placeInfo, zoom, rotation, poiId, crowdInfo.isEditable(), crowdInfo.isDeletable());
            if (activity != null)
                editPointDialogFragment.show(activity.getSupportFragmentManager(), editPointDialogFragment.getTag());
        }
    }

    @Optional
    @OnClick(R.id.shareLoc)
    public void onShareButtonClicked() {
        if (poiPosition != null) {
            shareLocation(poiPosition);
        }
    }

    /**
     * Builds the share text as one line with the title, or the address when the title is empty or
     * is the default "selected point" string, followed by a short link. The link encodes Y, X, the
     * truncated zoom and the first two id characters. Any exception is printed and nothing is
     * shared.
     */
    public final void shareLocation(MapPos poiMapPos) {
        try {
            MapPos wgsPos = MapUtils.projection.toWgs84(poiMapPos);
            StringBuilder shareLocMasg = new StringBuilder();
            String title = tvPoiTitle.getText().toString();
            if (StringUtils.isNotEmpty(title) && !title.equals(getString(R.string.selectedPoint))) {
                shareLocMasg.append(title);
                shareLocMasg.append("\n");
            } else if (placeInfo != null && StringUtils.isNotEmpty(placeInfo.getAddress())) {
                shareLocMasg.append(placeInfo.getAddress());
                shareLocMasg.append("\n");
            }

            // The first two characters of poiId; empty when there is no id or it is shorter.
            String alphaCode = poiId != null && poiId.length() >= 2 ? poiId.substring(0, 2) : "";

            ShortLinkEncoder conv = new ShortLinkEncoder();
            // The zoom is cast to int. For example, 16.9 is encoded as 16.
            String shortDeepLink = conv.encode(wgsPos.getY(), wgsPos.getX(), (int) zoom, alphaCode);
            shareLocMasg.append("https://short.service.example/").append(shortDeepLink);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareLocMasg.toString());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent,
                    "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627 : "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the arguments, captures the hosting activity, and registers for events before any view
     * exists. The matching unregister is in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoom = getArguments().getFloat("ZOOM");
        rotation = getArguments().getFloat("ROTATION");
        poiId = getArguments().getString("poiId");
        isPersonalPoint = getArguments().getBoolean("isPersonalPoint");
        // Cast once and kept, so later code relies on this reference rather than calling
        // getActivity again.
        activity = (b.b.k.e_2) getActivity();
        org.greenrobot.eventbus.EventBus.getDefault()
                .register(this);
        permissions = FeatureManager.getInstance(requireContext()).getPermissions();
        // 2: dialog style without frame
        setStyle(2, android.R.style.Theme_DeviceDefault_Light);
        crowdApi = ApiClient.create(CrowdApi.class, "https://api.service.example/crowdsourcing/");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the window's enter and exit animation. This changes the dialog returned by the
        // parent class, so super must be called first.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }


    /**
     * Binds the views and hides the dynamic link row and the routing action until data arrives.
     * The request for data is deferred with post so it runs only after this method has returned
     * the bound view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_poi_detail, container, false);
        ButterKnife.bind(this, rootView);
        FontUtils.applyFont(activity, rootView);
        dynamicLinkDivider.setVisibility(View.GONE);
        dynamicLinkLayout.setVisibility(View.GONE);
        cvRoutingAction.setEnabled(false);
        rootView.post(this::requestPoiDetail);

        addToPersonalPointImageView.setOnClickListener(view -> showAddPointDialog());

        // The add-point row appears only when the user has not hidden it in settings and the
        // feature permission allows it.
        if (getContext() != null)
            if (!SettingsUtils.isAddPointHidden(getContext()) && permissions.isAddPoint()) {
                llAddPoint.setVisibility(View.VISIBLE);
            }

        // A point that is already personal has nothing to save, so the save action is hidden.
        if (isPersonalPoint)
            ivSaveAction.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * All three lifecycle hooks reset the activity's orientation request to unspecified, so
     * nothing this screen requested stays locked after it pauses or closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onStop() {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onStop();
    }


    /**
     * Unregistering here balances the register in onCreate. Without it, the bus would keep
     * delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        org.greenrobot.eventbus.EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread in posting order, so the handlers below may touch views
     * directly. Each case takes element 0 of the payload list as its typed value.
     */
    @i.a.a.m(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        RouteSummary route;
        switch (event.getCommand()) {
            // Place info is stored even when it is null, but only a non-null value is drawn.
            case 54:
                placeInfo = (PlaceInfo) event.getData()
                        .get(0);
                if (placeInfo != null)
                    bindPlaceInfo(placeInfo);
                break;
            case 56:
                CrowdInfo crowdInfo = (CrowdInfo) event.getData()
                        .get(0);
                if (crowdInfo != null) {
                    // A rating returned earlier from the comment screen is attached to the new
                    // object. The pending flag is then passed to commentSent before the object is
                    // stored and drawn.
                    if (rateCommentPending) {
                        crowdInfo.setRateComment(rate, comment);
                    }
                    crowdInfo.commentSent(rateCommentPending);
                    this.crowdInfo = crowdInfo;
                    bindCrowdInfo(crowdInfo);
                }
                break;
            case 94:
                String address = (String) event.getData()
                        .get(0);
                // Replaces the title only when the view exists and the text is not empty, so a
                // blank title never wipes a name already shown.
                if (tvPoiTitle != null && StringUtils.isNotEmpty(address)) {
                    tvPoiTitle.setText(address);
                }
                break;
            case 55:
                route = (RouteSummary) event.getData()
                        .get(0);
                // The button is recoloured and routing is enabled before bindRoute runs, even
                // though the card is enabled only inside bindRoute.
                if (route != null) {
                    cvRoutingAction.setCardBackgroundColor(ColorStateList.valueOf(getResources()
                            .getColor(R.color.navigation_button_color)));
                    tvNavigation.setTextColor(ColorStateList.valueOf(getResources()
                            .getColor(R.color.navigation_button_color)));
                    routingEnabled = true;
                    bindRoute(route);
                }
                break;
            // Only a non-null coordinate replaces poiPosition, so an empty update keeps the last
            // known position.
            case 76: {
                MapPos coordinate = (MapPos) event.getData()
                        .get(0);
                if (coordinate != null)
                    poiPosition = coordinate;
            }
        }
    }

    /**
     * Draws place details in one of two layouts: a POI with its icon, hours, reviews, links, phone
     * and action, or a way with its name and information. Dynamic links are added afterwards in
     * both cases. Any exception stops binding midway; for example, a non-numeric rate makes
     * Float.valueOf throw, and the layer title, website and phone are then left as they were.
     */
    public final void bindPlaceInfo(PlaceInfo info) {
        try {
            llReport.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            String address = info.getAddress();
            String strAddress = address;
            tvAddress.setText(strAddress);

            if (info.getPoi() != null) {
                // A place that already is a POI cannot be added again, so the add-point row is
                // hidden here.
                llAddPoint.setVisibility(View.GONE);
                PlaceInfo.Poi poi = info.getPoi();
                if (StringUtils.isNotEmpty(poi.getName())) {
                    tvPoiTitle.setText(poi.getName());
                }

                if (poi.getIcon() != null) {
                    PlaceInfo.Poi.Icon icon = poi.getIcon();
                    Glide.with(activity).load(icon.getUrl()).into(ivPoiIcon);
                    ivPoiIcon.setVisibility(View.VISIBLE);
                } else {
                    ivPoiIcon.setVisibility(View.INVISIBLE);
                }

                if (poi.getWorkHours() != null) {
                    PlaceInfo.Poi.WorkHours workingHours = poi.getWorkHours();
                    if (StringUtils.isNotEmpty(workingHours.getHours())) {
                        tvWorkingHours.setText(workingHours.getHours());
                        tvWorkingHours.setVisibility(View.VISIBLE);
                    } else
                        tvWorkingHours.setVisibility(View.GONE);

                    if (StringUtils.isNotEmpty(workingHours.getStatus())) {
                        // Status and warning are HTML, so Html.fromHtml turns their markup into
                        // styled text.
                        tvWorkingHoursState.setText(Html.fromHtml(workingHours.getStatus()));
                        tvWorkingHoursState.setVisibility(View.VISIBLE);
                    } else
                        tvWorkingHoursState.setVisibility(View.GONE);

                    if (StringUtils.isNotEmpty(workingHours.getWarning())) {
                        tvWorkingHoursStatus.setText(Html.fromHtml(workingHours.getWarning()));
                        tvWorkingHoursStatus.setVisibility(View.VISIBLE);
                    } else
                        tvWorkingHoursStatus.setVisibility(View.GONE);


                    llWorkingHours.setVisibility(View.VISIBLE);
                } else
                    llWorkingHours.setVisibility(View.GONE);

                if (poi.getReviews() != null) {
                    PlaceInfo.Poi.Reviews reviews = poi.getReviews();
                    tvPoiRate.setText(reviews.getRate());
                    tvPoiRateNumber.setText(reviews.getVotes());
                    // The same rate string is shown as text and parsed for the stars. For example,
                    // "4.5" fills four and a half stars.
                    ratingBar.setRating(Float.valueOf(reviews.getRate()));
                    llReview.setVisibility(View.VISIBLE);
                } else
                    llReview.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(poi.getLayerTitle())) {
                    tvLayerTitle.setText(poi.getLayerTitle());
                    tvLayerTitle.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isNotEmpty(poi.getWebsite())) {
                    // The link movement method makes links inside the HTML website text respond to
                    // taps.
                    tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                    tvWebsite.setText(Html.fromHtml(poi.getWebsite()));
                    llWebsite.setVisibility(View.VISIBLE);
                } else
                    llWebsite.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(poi.getPhoneNumber())) {
                    tvPhone.setText(poi.getPhoneNumber());
                    llPhone.setVisibility(View.VISIBLE);
                } else
                    llPhone.setVisibility(View.GONE);

                if (poi.getAction() != null) {
                    Intent intentAction = null;
                    PlaceInfo.Poi.Action action = poi.getAction();
                    tvIntentAction.setText(action.getTitle());
                    // Only DIAL and LINK build an intent. DIAL prefixes "tel:" to the data, and
                    // LINK uses the data as a full URI.
                    switch (action.getType()) {
                        case DIAL:
                            intentAction = new Intent(Intent.ACTION_DIAL);
                            intentAction.setData(Uri.parse("tel:" + action.getData()));
                            ivIntentAction.setImageResource(R.drawable.ic_infobox_action_call);
                            break;
                        case LINK:
                            intentAction = new Intent(Intent.ACTION_VIEW);
                            intentAction.setData(Uri.parse(action.getData()));
                            ivIntentAction.setImageResource(R.drawable.ic_web);
                            break;
                        default:
                            break;
                    }
                    // The lambda needs an effectively final reference, so the intent is copied
                    // into a final local first.
                    final Intent finalIntentAction = intentAction;
                    ivIntentAction.setOnClickListener(view -> startActivity(finalIntentAction));
                    llIntentAction.setVisibility(View.VISIBLE);
                }
            } else {
                if (info.getWay() != null) {
                    PlaceInfo.Way way = info.getWay();
                    if (StringUtils.isNotEmpty(way.getName())) {
                        tvPoiTitle.setText(way.getName());
                    }

                    if (StringUtils.isNotEmpty(way.getInformation())) {
                        tvPoiStatus.setText(Html.fromHtml(way.getInformation()));
                        ivPoiStatus.setVisibility(View.GONE);
                        llExpandedStatus.setVisibility(View.VISIBLE);
                    }
                }

                // For a place that is not a POI, the add-point row depends on the permission alone
                // and does not check the settings flag used in onCreateView.
                if (permissions.isAddPoint()) llAddPoint.setVisibility(View.VISIBLE);
                if (info.getWay() != null)
                    llReport.setVisibility(View.VISIBLE);

            }

            if (info.hasDynamicLink()) {
                PlaceInfo.DynamicLink dynamicLink = info.getDynamicLink();
                dynamicLinkLayout.setVisibility(View.VISIBLE);
                dynamicLinkDivider.setVisibility(View.VISIBLE);
                dynamicLinkTitle.setText(Html.fromHtml(dynamicLink.title));
                dynamicLinkLayout.setOnClickListener(view -> IntentUtils.startIntent(requireContext(), Intent.ACTION_VIEW, dynamicLink.link));
            } else {
                dynamicLinkDivider.setVisibility(View.GONE);
                dynamicLinkLayout.setVisibility(View.GONE);
            }
            // Each qualifying link is inflated and inserted at index 0, so the list shows in
            // reverse. For example, links A, B, C appear as C, B, A. Links rejected by
            // hasDynamicLink(link) are skipped.
            if (info.hasMultipleDynamicLink()) {
                List<PlaceInfo.DynamicLink> dynamicLinks = info.getMultipleDynamicLink();
                multipleDynamicLinkContainer.removeAllViews();
                for (int i = 0; i < dynamicLinks.size(); i++) {
                    PlaceInfo.DynamicLink dynamicLink = dynamicLinks.get(i);
                    if (!info.hasDynamicLink(dynamicLink)) continue;
                    View dynamicLinkView = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_link, multipleDynamicLinkContainer, false);
                    // The title is set as the row's tag, so the row can be found by its title.
                    dynamicLinkView.setTag(dynamicLink.title);
                    TextView dynamicLinkTitle = dynamicLinkView.findViewById(R.id.dynamicLinkTitle);
                    dynamicLinkTitle.setText(Html.fromHtml(dynamicLink.title));
                    dynamicLinkView.setOnClickListener(view -> IntentUtils.startIntent(requireContext(), Intent.ACTION_VIEW, dynamicLink.link));
                    multipleDynamicLinkContainer.addView(dynamicLinkView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first alternative's duration and distance. The duration goes through
     * String.valueOf and Float.valueOf and is then rounded; for example, 125.6 becomes 126 before
     * formatting. An empty array throws, the exception is caught, and the card stays disabled.
     */
    public final void bindRoute(RouteSummary route) {
        try {
            String duration = StringUtils.formatDuration(Math.round(Float.valueOf(String.valueOf(route.getDurations()[0])).floatValue()));
            String distance = route.getDistances()[0];
            tvDuration.setText(duration);
            tvDistance.setText(distance);
            llRouteDetail.setVisibility(View.VISIBLE);
            cvRoutingAction.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the crowdsourced parts of the dialog: edit rights, edit status, expanded status,
     * greyed icon, at most one question panel, business claim, comment area and last contributor.
     * Colors are parsed with Color.parseColor, so they must be in a format that method accepts.
     */
    public final void bindCrowdInfo(CrowdInfo crowdInfo) {


        // Either right is enough to show the edit row, but the user must also hold the edit
        // permission.
        if ((crowdInfo.isEditable() || crowdInfo.isDeletable()) && permissions.isEditPoint()) {
            llEdit.setVisibility(View.VISIBLE);
        }
        if (crowdInfo.getEditStatus() != null) {
            if (StringUtils.isNotEmpty(crowdInfo.getEditStatus().getText())) {
                tvEditStatus.setText(crowdInfo.getEditStatus().getText());
                if (StringUtils.isNotEmpty(crowdInfo.getEditStatus().getColor())) {
                    tvEditStatus.setTextColor(Color.parseColor(crowdInfo.getEditStatus().getColor()));
                }
                tvEditStatus.setVisibility(View.VISIBLE);
            }
        }

        if (crowdInfo.getExpandedStatus() != null) {
            InfoBoxDetails detail = crowdInfo.getExpandedStatus();
            if (StringUtils.isNotEmpty(detail.getText())) {
                tvPoiStatus.setText(detail.getText());
                tvPoiStatus.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(detail.getColor())) {
                tvPoiStatus.setTextColor(Color.parseColor(detail.getColor()));
            }
            if (StringUtils.isNotEmpty(detail.getIconUrl())) {
                Glide.with(activity).load(detail.getIconUrl()).into(ivPoiStatus);
                ivPoiStatus.setVisibility(View.VISIBLE);
            }
            llExpandedStatus.setVisibility(View.VISIBLE);
        }

        // Saturation 0 turns the icon grey, and alpha 200 out of 255 fades it.
        if (crowdInfo.getState() == PointState.GREY) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            ivPoiIcon.setColorFilter(filter);
            ivPoiIcon.setImageAlpha(200);
        }

        // The existence question wins over the knowledge question: at most one of the two panels
        // is shown. The padding is grown by the shown panel's height so the details stay above it.
        if (crowdInfo.isAskExistence() && permissions.isExist()) {
            llPlaceExists.setVisibility(View.VISIBLE);
            setPointDetailBottomPadding(llPlaceExists.getHeight());

        } else if (crowdInfo.isAskKnow() && permissions.isMetadataValidation()) {
            contributeLayout.setVisibility(View.VISIBLE);
            setPointDetailBottomPadding(contributeLayout.getHeight());
        }

        if (crowdInfo.hasValidClaim()) {
            claimBusinessDivider.setVisibility(View.VISIBLE);
            claimBusinessLayout.setVisibility(View.VISIBLE);
            claimBusinessTitle.setText(crowdInfo.getClaimBusiness().title);
            claimBusinessLayout.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(crowdInfo.getClaimBusiness().link));
                startActivity(intent);
            });
        } else {
            claimBusinessDivider.setVisibility(View.GONE);
            claimBusinessLayout.setVisibility(View.GONE);
        }


        // The comment area has three states. If comments are disabled it is hidden. If a rating
        // exists it shows a summary whose texts and colors depend on whether that comment was
        // sent. Otherwise, when poiId is valid, it offers a fresh rating.
        if (crowdInfo.isCommentEnabled()) {
            if (crowdInfo.hasRateComment()){
                commentLayout.setVisibility(View.VISIBLE);
                commentTitle.setTextColor(getResources().getColor(crowdInfo.isCommentSent() ?  R.color.green_done2 : R.color.textAddPoint));
                editCommentTitle.setTextColor(getResources().getColor(crowdInfo.isCommentSent() ?  R.color.textHintColor : R.color.navigation_button_color));
                commentTitle.setText(getString(crowdInfo.isCommentSent() ? R.string.comment_commited_successfuly : R.string.already_commited));
                editCommentTitle.setText(getString(crowdInfo.isCommentSent() ? R.string.your_comment_will_published : R.string.edit_rate_comment));
                editCommentTitle.setVisibility(View.VISIBLE);
                ratingBar2.setVisibility(View.GONE);
                inputCommentTitle.setVisibility(View.GONE);
                commentLayout.setClickable(true);
                commentLayout.setFocusable(true);
                // The summary reopens the comment screen with the stored rate and comment, but
                // only while the comment is not yet sent. Request code 2233 ties its result to
                // onActivityResult.
                commentLayout.setOnClickListener(view -> {
                    if (!crowdInfo.isCommentSent()) CommentActivity.startForResult(this, 2233, crowdInfo.hasRateComment(), crowdInfo.getRateComment().rate, crowdInfo.getRateComment().comment,
                            poiId, tvPoiTitle.getText().toString());
                });
            }else{
                if (ValidationUtils.isValid(poiId)) {
                    commentLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.VISIBLE);
                    commentTitle.setText(getString(R.string.rate_this_place));
                    inputCommentTitle.setVisibility(View.VISIBLE);
                    // The layout itself is not clickable in this state, so only the input row and
                    // the rating bar start the comment screen.
                    commentLayout.setClickable(false);
                    commentLayout.setFocusable(false);

                    ratingBar2.setVisibility(View.VISIBLE);
                    editCommentTitle.setVisibility(View.GONE);

                    inputCommentTitle.setOnClickListener(view -> {
                        if (!crowdInfo.isCommentSent()) CommentActivity.startForResult(this, 2233, crowdInfo.hasRateComment(), (int) ratingBar2.getRating(), "",
                                poiId, tvPoiTitle.getText().toString());
                    });
                    // fromUser filters out changes made in code, such as the reset to 0 in
                    // onActivityResult, so only a real touch opens the screen. The rating is
                    // truncated; for example, 3.5 stars is sent as 3.
                    ratingBar2.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                        if (fromUser)
                            if (!crowdInfo.isCommentSent()) CommentActivity.startForResult(this, 2233, crowdInfo.hasRateComment(), (int) rating, "",
                                    poiId, tvPoiTitle.getText().toString());
                    });
                }else{
                    commentLayout.setVisibility(View.GONE);
                }
            }
        }else{
            commentLayout.setVisibility(View.GONE);
        }

        // The profile opens only when the contributor has a positive player id. A row for a
        // contributor whose id is 0 or less shows the name but does nothing on tap.
        if (crowdInfo.getContributor() != null && ValidationUtils.isValid(crowdInfo.getContributor().name)) {
            contributorLayout.setOnClickListener(view -> {
                if (crowdInfo.getContributor().playerId > 0)
                    ProfileActivity.start(getContext(), crowdInfo.getContributor().playerId);
            });
            contributorLayout.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getString(R.string.last_contributor) + " " + crowdInfo.getContributor().name);
            // The span starts where the label ends, so the separating space and the name are
            // colored. For example, a 10-character label and a 4-letter name color indexes 10 to
            // 15.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), getString(R.string.last_contributor).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contributor.setText(spannableString);
        } else {
            contributorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the bottom padding over 200 ms from its current value to the given extra plus the
     * base dimension. For example, with a base of 24.5 px and an extra of 100, the target is 124
     * after the int cast. Passing 0 returns the padding to the base value.
     */
    public final void setPointDetailBottomPadding(int bottomPaddingDiff) {
        ValueAnimator va = ValueAnimator.ofInt(pointDetailContainer.getPaddingBottom(), (int) (bottomPaddingDiff + requireActivity().getResources().getDimension(R.dimen.bottomPaddingOfPoiDetail)));
        // Left, top and right padding are set to 0 on every frame.
        va.addUpdateListener(valueAnimator -> pointDetailContainer.setPadding(0, 0, 0, (Integer) valueAnimator.getAnimatedValue()));
        va.setDuration(200);
        va.start();
    }

    /**
     * Sends the existence answer only when poiId is known. The local ask flag is cleared as soon
     * as the request is queued, without waiting for a reply, so a redraw will not ask again.
     */
    public final void submitExistence(Answer answer) {
        if (poiId != null) {
            // Both callback overloads hide the panel, so it disappears whatever the request's
            // outcome.
            crowdApi.sendExistenceAnswer(poiId, answer).a(new j.d_2<ApiResponse>() {
                @Override
                public void a(b_2<ApiResponse> call, Throwable t) {
                    llPlaceExists.setVisibility(View.GONE);
                }

                @Override
                public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                    llPlaceExists.setVisibility(View.GONE);
                }
            });
            if (crowdInfo != null)
                crowdInfo.setAskExistence(false);
        }
    }

    /**
     * Sends the knowledge answer only when poiId is known. The local ask flag is cleared right
     * after the request is queued.
     */
    public final void submitKnow(Answer answer) {
        if (poiId != null) {
            crowdApi.sendKnowAnswer(poiId, answer).a(new j.d_2<ApiResponse>() {
                @Override
                public void a(b_2<ApiResponse> call, Throwable t) {
                    llPlaceExists.setVisibility(View.GONE);
                }

                @Override
                public void a(b_2<ApiResponse> call, r<ApiResponse> response) {
                    llPlaceExists.setVisibility(View.GONE);
                }
            });
            if (crowdInfo != null)
                crowdInfo.setAskKnow(false);
        }
    }

    /**
     * Copies the position as the "Y,X" text from formatWgs84 and shows a fixed toast. It does
     * nothing until both a position and an activity are present.
     */
    public void copyCoordinate() {
        if (poiPosition != null && activity != null) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Location to save", formatWgs84(poiPosition));
            clipboard.setPrimaryClip(clip);
            ToastMessage.show(activity, "\u0645\u062e\u062a\u0635\u0627\u062a \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u06cc\u06cc \u06a9\u067e\u06cc \u0634\u062f");
        }
    }

    /**
     * Static accessor pair that the anonymous callback in onActivityResult uses to read and
     * replace this fragment's crowdInfo.
     */
    public static CrowdInfo getCrowdInfo(PoiDetailFragment pointDetailFragment) {
        return pointDetailFragment.crowdInfo;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static CrowdInfo setCrowdInfo(PoiDetailFragment pointDetailFragment, CrowdInfo crowdInfo) {
        pointDetailFragment.crowdInfo = crowdInfo;
        return crowdInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 801: contribution flow finished, reload the crowd info
        if (resultCode == Activity.RESULT_OK && requestCode == 801) {
            // The refreshed crowd info is stored and then re-posted as command 56. It therefore
            // passes through the same handler as any other update, which applies a pending rating
            // and redraws.
            if (StringUtils.isNotEmpty(poiId) && permissions.isPoiDetail())
                crowdApi.getCrowdInfo(poiId).a(new j.d_2<ApiResponse<CrowdInfo>>() {
                    @Override
                    public void a(b_2<ApiResponse<CrowdInfo>> call, r<ApiResponse<CrowdInfo>> response) {
                        if (response.e() && response.a() != null && response.a().data != null) {
                            setCrowdInfo(PoiDetailFragment.this, response.a().data);
                            org.greenrobot.eventbus.EventBus.getDefault()
                                    .post(new MessageEvent(56, Collections.singletonList(getCrowdInfo(PoiDetailFragment.this))));
                        }
                    }

                    @Override
                    public void a(b_2<ApiResponse<CrowdInfo>> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
        }else if (resultCode == Activity.RESULT_OK && requestCode == 2233 && data != null && data.getExtras() != null){
            rateCommentPending = true;
            rate = data.getExtras().getShort("org.zenvevex.belrotro.ui.fragment.ratekey");
            comment = data.getExtras().getString("org.zenvevex.belrotro.ui.fragment.commentkey", "");
        }
        else if (requestCode == 2233){
            rateCommentPending = false;
            ratingBar2.setRating(0);
        }
    }
}
