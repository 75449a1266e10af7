/*
 * Bottom-sheet dialog offering ways to share one map location. newInstance packs the location,
 * title, address, hashed id, zoom, night flag and open source into the fragment's arguments.
 * onCreate reads them back and builds the share text and a geo intent. onViewCreated binds the
 * views, fills the static ShareApp.apps table, adds one grid item per listed option, and themes
 * the sheet. A click hands the option's type to shareTo, which sends or copies the text, or opens
 * a map intent or a store page, and then the back stack is popped. Every analytics event is tagged
 * with a source derived from the open-source argument.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.zenvevex.belrotro.share.models.ShareApp;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ShareLocationDialog extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Bound by initViews in onViewCreated and null before that, so applyTheme, setupCloseButton
     * and addShareOptions must run after it.
     */
    public TextView titleView;
    public ImageView closeButton;
    public View divider;
    public GridLayout optionsGrid;

    /**
     * Built once in onCreate, before any option can be clicked. shareText feeds every text option,
     * and mapIntent feeds types 5 and 6.
     */
    public String shareText;
    public Intent mapIntent;
    public ConstraintLayout root;
    /**
     * Set in onGlobalLayout and also read by the state callback registered there.
     */
    public BottomSheetBehavior behavior;

    /**
     * Boxed so they stay null when the fragment has no arguments and readArguments returns early.
     */
    public Double latitude;
    public Double longitude;

    public String title;
    public String address;
    public String hashId;
    /**
     * Truncated to an int when the share URL is built; for example, 15.7 becomes 15.
     */
    public float zoom;
    /**
     * Chooses between night and day icons, text colors, backgrounds and navigation bar style
     * throughout the dialog.
     */
    public boolean isNight;

    /**
     * Created through EdgeToEdgeUtils when the dialog is shown and null until then, which is why
     * applyTheme checks it.
     */
    public View backgroundView;
    /**
     * Turned into an analytics source by toSource on every logged event.
     */
    public String openSource;

    /**
     * Creates a new instance of ShareLocationDialog with provided parameters.
     *
     * @param _isNight    whether the theme is night mode or not
     * @param _mapCenter  coordinate of the shared location
     * @param _title      title to be shared
     * @param _address    address associated with the shared location
     * @param _hashId     hashed id of the shared point
     * @param _zoom       zoom level of map
     * @param _openSource shows where user open this dialog
     */

    public static ShareLocationDialog newInstance(
            Boolean _isNight,
            Coordinate4326 _mapCenter,
            String _title,
            String _address,
            String _hashId,
            float _zoom, String _openSource) {
        // The keys written here must match those that readArguments reads. putBoolean unboxes
        // _isNight, so a null value throws NullPointerException; _mapCenter is dereferenced too
        // and must be non-null.
        Bundle args = new Bundle();
        args.putBoolean("isNight", _isNight);
        args.putDouble("lng", _mapCenter.getLng());
        args.putDouble("lat", _mapCenter.getLat());
        args.putString("title", _title);
        args.putString("address", _address);
        args.putString("hashId", _hashId);
        args.putFloat("zoom", _zoom);
        args.putString("openSource", _openSource);

        ShareLocationDialog fragment = new ShareLocationDialog();
        // Passing the data through arguments lets the platform recreate the fragment with the same
        // values.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds9.shareDialog, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so shareText and mapIntent exist before any click
        // listener can fire.
        readArguments();

        Coordinate4326 mapCenter = new Coordinate4326(latitude, longitude);
        shareText = buildShareText(mapCenter, title, address, hashId, zoom);
        mapIntent = buildMapIntent(mapCenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onGlobalLayout unregisters itself once it gets past its first checks, so the sheet setup
        // in it runs at most once per view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);

        initViews(view);
        // initOptions fills the static ShareApp.apps that addShareOptions reads, so it must
        // come first.
        initOptions();
        addShareOptions();

        // applyTheme uses the views that initViews bound. If the dialog is not shown yet,
        // backgroundView is still null, and the show listener in onCreateDialog colors it instead.
        applyTheme();
        setupCloseButton();

    }

    private void initViews(View view) {
        root = view.findViewById(ViewIds.shareRoot);
        titleView = view.findViewById(ViewIds.shareTitle);
        closeButton = view.findViewById(ViewIds.shareClose);
        optionsGrid = view.findViewById(ViewIds.shareGrid);
        divider = view.findViewById(ViewIds.shareDivider);

    }

    public final void addShareOptions() {
        // A detached fragment has no context, and inflating items or resolving colors needs one,
        // so no options are added.
        if (getContext() == null) {
            return;
        }

        for (int i = 0; i < ShareApp.apps.length; i++) {
            // The check below reads as installed OR (type is neither 1 nor 0), because && binds
            // tighter than ||. Types 0 and 1 appear only when installed. Types 2 to 6 are always
            // listed, and an uninstalled 5 or 6 makes shareTo open a store page.
            ShareApp option = ShareApp.apps[i];

            // Telegram (1) and WhatsApp (0) are only listed when installed
            if (option.isInstalled() || option.getType() != 1 && option.getType() != 0) {
                // Inflated with no parent, so the item has no layout params until addView supplies
                // GridLayout ones.
                View view = LayoutInflater.from(getContext()).inflate(LayoutIds9.shareOptionItem, null);

                ImageView iconView = view.findViewById(ViewIds.optionIcon);
                iconView.setImageResource(isNight ? option.getDarkIcon() : option.getLightIcon());

                TextView labelView = view.findViewById(ViewIds.optionLabel);
                labelView.setText(getString(option.getNameRes()));
                labelView.setTextColor(
                        ContextCompat.getColor(getContext(), isNight ? option.getNightTextColor()
                                : option.getDayTextColor()));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install state is passed along so that shareTo can choose between
                        // launching the app and opening its store page.
                        shareTo(option.getType(), option.isInstalled());
                        // The back stack is popped after every option, including copy.
                        getParentFragmentManager().popBackStack();
                    }
                });

                optionsGrid.addView(view);
                // Read after addView, because only then does the view carry
                // GridLayout.LayoutParams; before that, getLayoutParams would return null.
                GridLayout.LayoutParams params = (GridLayout.LayoutParams) view.getLayoutParams();
                // A weight of 1 with an undefined start lets the items fill the columns in order
                // and share each row's width equally.
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            }
        }
    }

    private void applyTheme() {
        if (getContext() == null) {
            return;
        }

        Context context = getContext();

        // Both branches set the same four views, so isNight switches all of them together.
        if (isNight) {
            root.setBackground(ContextCompat.getDrawable(context, ResourceIds4.backgroundNight));
            titleView.setTextColor(ContextCompat.getColor(context, ColorIds.nightText));
            closeButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.nightText)));
            divider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.nightDivider));

        } else {
            root.setBackground(ContextCompat.getDrawable(context, ResourceIds4.backgroundDay));
            titleView.setTextColor(ContextCompat.getColor(context, ColorIds.dayText));
            closeButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.dayText)));
            divider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.dayDivider));
        }

        if (backgroundView != null) {
            backgroundView.setBackgroundColor(getThemeColor(context));
        }

        // Repeats the navigation bar styling from the show listener for the case where the window
        // already exists.
        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            EdgeToEdgeUtils.setNavigationBarStyle(window, isNight, getThemeColor(context));

        }
    }

    public final void setupCloseButton() {
        closeButton.setOnClickListener(v -> {

            // Logged before popping because logClosed calls requireActivity, which throws once the
            // fragment is detached.
            logClosed();

            getParentFragmentManager().popBackStack();
        });
    }

    public final void readArguments() {
        if (getArguments() == null) {
            return;
        }

        // Missing keys fall back to false, 0.0, 0f or null, as the Bundle getters return.
        isNight = getArguments().getBoolean("isNight");
        openSource = getArguments().getString("openSource");
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");
        title = getArguments().getString("title");
        address = getArguments().getString("address");
        hashId = getArguments().getString("hashId");
        zoom = getArguments().getFloat("zoom");
    }

    public final String buildShareText(Coordinate4326 mapCenter, String title, String address, String hashId,
            float zoom) {
        StringBuilder sb = new StringBuilder();
        // At most one text line comes before the URL: the title if it is meaningful, otherwise the
        // address. Example: the title Cafe gives "Cafe\n" followed by the URL; if neither is
        // meaningful, the text is the URL alone.
        if (PersianTextUtils.isMeaningful(title)) {
            sb.append(title);
            sb.append("\n");
        } else if (address != null && PersianTextUtils.isMeaningful(address)) {
            sb.append(address);
            sb.append("\n");
        }

        sb.append(buildShareUrl(mapCenter, hashId, zoom));
        return sb.toString();
    }

    public final String buildShareUrl(Coordinate4326 mapCenter, String hashId, float zoom) {
        String prefix = "";
        // The length check keeps substring in range: "ab12" gives the prefix "ab", while "a" gives
        // no prefix.
        if (PersianTextUtils.isMeaningful(hashId) && hashId.length() >= 2) {
            // Takes the first two characters of hashId; a shorter one gives no prefix.
            prefix = hashId.substring(0, 2);
        }
        // The cast truncates zoom toward zero before it is encoded.
        return "https://short.example/" + new ShareUrlBuilder().build(mapCenter.getLat(), mapCenter.getLng(), (int) zoom,
                prefix);
    }

    public final Intent buildMapIntent(Coordinate4326 mapCenter) {
        // Built from Double's string form; for example, 35.7 and 51.4 give geo:35.7,51.4. The
        // intent has no package until tryPackages sets one.
        Uri geoUri = Uri.parse("geo:" + mapCenter.getLat() + "," + mapCenter.getLng());
        return new Intent(Intent.ACTION_VIEW, geoUri);
    }

    // option ids: 0 WhatsApp, 1 Telegram, 2 SMS, 3 copy, 4 other apps, 5 Tapsi, 6 Snapp
    public final void shareTo(int optionId, boolean isInstalled) {
        // One plain-text send intent serves types 0, 1, 2 and 4. Each of those cases only sets the
        // target package or wraps the intent in a chooser.
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        whatsappIntent.setType("text/plain");

        switch (optionId) {
            case 0:
                // Types 0 and 1 are listed only when installed, so this fixed package is expected
                // to resolve.
                whatsappIntent.setPackage("com.whatsapp");
                requireActivity().startActivity(whatsappIntent);
                logEvent(AnalyticsKey.BELROTRO_SHARE_WHATSAPP_ITEM_CLICKED);
                break;
            case 1:
                whatsappIntent.setPackage("org.telegram.messenger");
                requireActivity().startActivity(whatsappIntent);
                logEvent(AnalyticsKey.BELROTRO_SHARE_TELEGRAM_ITEM_CLICKED);
                break;
            case 2:
                // With no default SMS app this returns null, and setPackage(null) leaves the
                // intent open to any handler.
                whatsappIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(requireActivity()));
                requireActivity().startActivity(whatsappIntent);
                logEvent(AnalyticsKey.BELROTRO_SHARE_SMS_ITEM_CLICKED);
                break;
            case 3:
                ClipboardManager clipboard = (ClipboardManager) requireActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same text that the send options would share, then confirms with a
                // toast.
                clipboard.setPrimaryClip(ClipData.newPlainText("Map Share", shareText));
                Toaster.show(requireActivity(), requireActivity().getString(StringIds.copiedToClipboard));
                logEvent(AnalyticsKey.BELROTRO_SHARE_COPY_ITEM_CLICKED);
                break;
            case 4:
                // The chooser title joins three strings, each followed by a space: parts A, B and
                // C give "A B C ".
                Intent chooser = Intent.createChooser(whatsappIntent,
                        String.format("%s %s %s ",
                                requireActivity().getString(StringIds.shareChooserPrefix),
                                requireActivity().getString(StringIds.shareChooserMiddle),
                                requireActivity().getString(StringIds.shareChooserSuffix)));
                requireActivity().startActivity(chooser);
                logEvent(AnalyticsKey.BELROTRO_SHARE_OTHERS_ITEM_CLICKED);
                break;

            case 5:
                // The event is logged before launching, whether the app or the store ends up
                // opening.
                logEvent(AnalyticsKey.BELROTRO_SHARE_TAPSI_ITEM_CLICKED);
                if (!isInstalled) {
                    openStore(requireActivity(), 5);
                } else {
                    // The map intent is tried against the package variants in order until one of
                    // them starts.
                    tryPackages(requireActivity(), mapIntent, "taxi.tap30.passenger.hmm",
                            "taxi.tap30.passenger.play", "taxi.tap30.passenger");
                }

                break;

            case 6:
                logEvent(AnalyticsKey.BELROTRO_SHARE_SNAPP_ITEM_CLICKED);
                if (!isInstalled) {
                    openStore(requireActivity(), 6);
                } else {
                    tryPackages(requireActivity(), mapIntent, "cab.snapp.passenger.hmm", "cab.snapp.passenger.play",
                            "cab.snapp.passenger");
                }
                break;
        }
    }

    // Starts the intent with the first package that can handle it
    public final void tryPackages(final Context context, final Intent intent, final String... packages) {
        // Each attempt rewrites the package on the shared intent, so mapIntent keeps the last
        // package tried. Any failure is swallowed and the next package tried; if all fail, nothing
        // opens and no error is shown. Example: with only the third package installed, the first
        // two attempts throw and the third starts.
        for (String packageName : packages) {
            try {
                intent.setPackage(packageName);
                context.startActivity(intent);
                return;
            } catch (Exception ignored) {
            }
        }
    }

    public final void initOptions() {
        // Rebuilt on every onViewCreated, replacing the shared static array. Entry order is the
        // grid order, and each second argument is the type that shareTo switches on. The package
        // lists for types 5 and 6 match the ones shareTo passes to tryPackages.
        ShareApp.apps = new ShareApp[] {
                new ShareApp(
                        getContext(),
                        3,
                        new String[] {},
                        ResourceIds4.shareCopyIcon,
                        ResourceIds4.shareCopyIconAlt,
                        ColorIds.shareItemText,
                        ColorIds.shareItemTextAlt,
                        StringIds.shareCopy),
                new ShareApp(getContext(), 2, new String[] {}, ResourceIds4.shareSmsIcon,
                        ResourceIds4.shareSmsIcon, ColorIds.shareItemText, ColorIds.shareItemTextAlt, StringIds.shareSms),
                new ShareApp(getContext(), 1, new String[] { "org.telegram.messenger" },
                        ResourceIds4.shareTelegramIcon, ResourceIds4.shareTelegramIcon, ColorIds.shareItemText,
                        ColorIds.shareItemTextAlt, StringIds.shareTelegram),
                new ShareApp(getContext(), 0, new String[] { "com.whatsapp" }, ResourceIds4.shareWhatsappIcon,
                        ResourceIds4.shareWhatsappIcon, ColorIds.shareItemText, ColorIds.shareItemTextAlt,
                        StringIds.shareWhatsapp),
                new ShareApp(getContext(), 6,
                        new String[] { "cab.snapp.passenger.hmm", "cab.snapp.passenger.play", "cab.snapp.passenger" },
                        ResourceIds4.shareSnappIcon, ResourceIds4.shareSnappIcon, ColorIds.shareItemText,
                        ColorIds.shareItemTextAlt, StringIds.shareSnapp),
                new ShareApp(getContext(), 5,
                        new String[] { "taxi.tap30.passenger.hmm", "taxi.tap30.passenger.play",
                                "taxi.tap30.passenger" },
                        ResourceIds4.shareTapsiIcon, ResourceIds4.shareTapsiIcon, ColorIds.shareItemText,
                        ColorIds.shareItemTextAlt, StringIds.shareTapsi),
                new ShareApp(getContext(), 4, new String[] {}, ResourceIds4.shareOthersIcon,
                        ResourceIds4.shareOthersIconAlt, ColorIds.shareItemText, ColorIds.shareItemTextAlt,
                        StringIds.shareOthers),
        };
    }

    public final void openStore(Context context, int shareOption) {
        String storeAppPackage = "";

        // Only types 5 and 6 have a store package; any other value keeps the empty string.
        if (shareOption == 5) {
            storeAppPackage = "taxi.tap30.passenger";
        } else if (shareOption == 6) {
            storeAppPackage = "cab.snapp.passenger";
        }

        // Picks one of two StoreApp constants by comparing a fixed string with the name of
        // StoreApp.MYKET.
        StoreApp storeApp = "myket".equals(StoreApp.MYKET.getName()) ? StoreApp.MYKET : StoreApp.BAZAAR;

        openStoreOrFallback(context, storeApp, storeAppPackage);
    }

    public final void openStoreOrFallback(
            Context context,
            StoreApp storeApp,
            String packageName) {

        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(
                Uri.parse(
                        storeApp.getMarketUrl(packageName)));
        // Limiting the intent to the store's package makes startActivity throw
        // ActivityNotFoundException when that store is absent, and that exception sends the user
        // to the fallback URL instead.
        marketIntent.setPackage(storeApp.getPackageName());
        marketIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(marketIntent);

        } catch (ActivityNotFoundException e) {
            UriLauncher.openUri(
                    context,
                    Uri.parse(
                            storeApp.getFallbackUrl(packageName)));
        }
    }

    @Override
    public int getTheme() {
        // Supplies the sheet style that is used when the dialog is created.
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown and its window exists; it creates backgroundView and
        // colors both it and the navigation bar for the current theme.
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                backgroundView = EdgeToEdgeUtils.setupNavBarColor(window);
                backgroundView.setBackgroundColor(getThemeColor(window.getContext()));
                EdgeToEdgeUtils.setNavigationBarStyle(window, isNight, getThemeColor(window.getContext()));
            }
        });
        return dialog;
    }

    public final int getThemeColor(Context context) {
        // The color resource is resolved through ContextCompat against the given context.
        int color = isNight ? ColorIds.nightSheetBackground : ColorIds.daySheetBackground;
        return ContextCompat.getColor(context, color);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or an outside tap arrives here, so those closes are logged as well as
        // closes through the button.
        logClosed();
        super.onCancel(dialog);
    }

    public final ShareSource toSource(String openSource) {

        // Null maps to null, and only the infobox key maps to the infobox source; every other
        // string maps to the search source.
        if (openSource == null)
            return null;

        switch (openSource) {
            case "infobox_share_item":
                return ShareSource.BELROTRO_INFOBOX;

            default:
                return ShareSource.BELROTRO_SEARCH;
        }

    }

    public final void logClosed() {
        // Needs an attached fragment, since requireActivity throws otherwise.
        Analytics
                .get(requireActivity())
                .tracker()
                .track(AnalyticsKey.BELROTRO_PAGE_CLOSED, toSource(openSource));
    }

    public final void logEvent(AnalyticsKey analyticsEvent) {
        Analytics
                .get(requireActivity())
                .tracker()
                .track(analyticsEvent, toSource(openSource));
    }

    @Override
    public void onGlobalLayout() {
        // Returns without unregistering when the view or activity is missing, so a later layout
        // pass tries again.
        if (getView() == null || getActivity() == null) {
            return;
        }

        // Unregistered before the remaining checks, so the sheet is configured at most once.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (!isAdded())
            return;

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = null;
        if (dialog != null) {
            bottomSheet = dialog.findViewById(DesignIds.designBottomSheet);
        }

        if (bottomSheet == null) {
            return;
        }

        // Clearing the container's background lets the root's own themed background show through.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet opens fully expanded, and skipCollapsed makes hiding go straight from expanded
        // to hidden.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            // Hide the sheet instead of leaving it half expanded or collapsed
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // behavior is assigned before this callback is added, so it is non-null whenever
                // this method runs.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                        || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        });

    }
}
