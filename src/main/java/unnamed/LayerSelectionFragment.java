/*
 * Shows a bottom sheet where the user picks one map base (base, satellite or a downloadable custom
 * layer) and toggles overlay layers in a grid. onViewCreated wires observers: dynamic tiles
 * rebuild the grid items, theme changes restyle through applyTheme, the custom layer list rebuilds
 * the row, and online config shows or hides that row. Picking a row goes through selectLayer,
 * which writes map preferences and publishes (key, enabled) pairs on mainViewModel's layers change
 * state. A custom layer that is not yet available starts an install behind a loading dialog;
 * currentRequest and layerDialog track that install, and it is cancelled when the view is
 * destroyed.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.onlineconfig.model.DynamicTile;

public class LayerSelectionFragment extends SheetFragment implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Assigned in onCreate and used as the context for inflation, dialogs, fonts and preferences.
     */
    public AppCompatActivity hostActivity;
    public CardView card;
    public TextView titleText;
    public TextView headerText;
    public AppCompatTextView helpButton;
    public View divider;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Must be set before requestLayer runs, since it starts every install.
     */
    public SkinInstaller layerRepository;
    /**
     * The single pending install, if any. cancelPendingRequest cancels it, and dismissDialog
     * forgets it.
     */
    public SkinInstaller.Cancellable currentRequest;
    public LoadingDialog layerDialog;
    public RecyclerView layerList;
    public NestedScrollView scrollView;
    public SelectableItemAdapter adapter;
    public MainActivityViewModel mainViewModel;
    /**
     * Must be set before any row is clicked, since each click logs through it.
     */
    public Analytics mapController;
    /**
     * Must be set before onViewCreated, which builds mainViewModel with it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Must be set before onViewCreated. It holds the custom layer list and the selected custom
     * layer state.
     */
    public SearchHistoryStore layerViewModel;
    /**
     * applyTheme sets this field and the two text colours below. They stay 0 until it runs, and
     * highlightSelected and updateIcons read them.
     */
    public int cardBackground;
    public boolean nightMode;
    public int textColorOn;
    public int textColorOff;
    /**
     * Replaced on every dynamic tiles emission, so refreshPersonalPoint always targets the item
     * currently in the adapter.
     */
    public PoiLayerItem personalPointItem;
    /**
     * The navigation-bar background view, set each time the dialog is shown. applyTheme repaints
     * it when it exists.
     */
    public View dialogBackground;
    public final String helpUrl = "https://help.maps.example/layer";

    /**
     * Kept in the same order as itemsContainer's children; fixItemMargins pairs them by index.
     */
    public final List<LayerSelectionFragment.LayerHolder> holders = new ArrayList<>();

    /**
     * Built by rebuildItems either as a built-in row (layerType set, layer null) or as a custom
     * row (layer set, layerType null).
     */
    public static final class LayerHolder
    {
        public final MapLayerType layerType;
        public final SkinItem layer;
        public final CardView card;
        public final ImageView checkIcon;
        public final ImageView icon;
        public final TextView label;

        public LayerHolder(View itemView, MapLayerType layerType, SkinItem layer)
        {
            this.layerType = layerType;
            this.layer = layer;
            this.card = itemView.findViewById(R.id.layer_card);
            this.checkIcon = itemView.findViewById(R.id.layer_check);
            this.icon = itemView.findViewById(R.id.layer_image);
            this.label = itemView.findViewById(R.id.layer_text);
        }
    }

    /**
     * Returns the first holder with this type, or null. Custom rows carry a null type, so a
     * non-null type never matches them.
     */
    public final LayerHolder findItemByType(MapLayerType type)
    {
        for (LayerHolder h : holders)
        {
            if (h.layerType == type)
            {
                return h;
            }
        }

        return null;
    }

    /**
     * Built-in rows are skipped because their layer is null. Returns null when no custom row has
     * this id.
     */
    public final LayerHolder findItemByLayerId(String id)
    {
        for (LayerHolder h : holders)
        {
            if (h.layer != null && h.layer.getId().equals(id))
            {
                return h;
            }
        }

        return null;
    }

    /**
     * Caches the theme flag and colours first, because updateIcons and highlightSelected at the
     * end read them to restyle every row. At night, the title and header use the off text colour;
     * by day they use black.
     */
    public void applyTheme(boolean isNightMode)
    {
        this.nightMode = isNightMode;
        int iconTint;
        int helpTextColor;
        if (isNightMode)
        {
            iconTint = this.getResources().getColor(ColorIds3.layer_accent_night);
            helpTextColor = this.getResources().getColor(ColorIds3.layer_help_text_night);
            this.textColorOn = this.getResources().getColor(ColorIds3.layer_accent_night);
            this.textColorOff = this.getResources().getColor(ColorIds3.layer_text_night);
            this.cardBackground = this.getResources().getColor(ColorIds3.layer_background_night);
            titleText.setTextColor(textColorOff);
            headerText.setTextColor(textColorOff);
            helpButton.setBackgroundResource(R.drawable.bg_layer_button_night);
            divider.setBackgroundColor(this.getResources().getColor(ColorIds3.layer_divider_night));
        }
        else
        {
            iconTint = this.getResources().getColor(ColorIds3.layer_accent);
            helpTextColor = this.getResources().getColor(ColorIds3.layer_help_text);
            this.textColorOn = this.getResources().getColor(ColorIds3.layer_accent);
            this.textColorOff = this.getResources().getColor(ColorIds3.layer_text);
            this.cardBackground = this.getResources().getColor(ColorIds3.layer_background);
            titleText.setTextColor(Color.BLACK);
            headerText.setTextColor(Color.BLACK);
            helpButton.setBackgroundResource(R.drawable.bg_layer_button);
            divider.setBackgroundColor(this.getResources().getColor(ColorIds3.layer_divider));
        }

        this.card.setCardBackgroundColor(this.cardBackground);

        if (dialogBackground != null)
        {
            dialogBackground.setBackgroundColor(this.cardBackground);
        }

        // The window is styled only while the dialog and its window exist; onCreateDialog styles
        // it again on each show.
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null)
        {
            EdgeToEdgeUtils.setNavigationBarStyle(dialog.getWindow(), isNightMode, this.cardBackground);
        }

        helpButton.setTextColor(helpTextColor);

        if (this.adapter != null)
        {
            this.adapter.setNightMode(isNightMode);
        }

        // The help button's compound drawables take the theme's accent colour.
        this.tintDrawables(helpButton, iconTint);
        updateIcons();
    }

    /**
     * Chooses each row's icon in order. A custom row loads its image URL through Glide, with the
     * same default drawable shown while loading and on error. The satellite row gets a fixed
     * image, and the base row an image that depends on the theme. Afterwards the selected row is
     * highlighted again.
     */
    public final void updateIcons()
    {
        int checkIcon = nightMode ?
                R.drawable.ic_layer_selection_check_night :
                R.drawable.ic_layer_selection_check;
        for (LayerSelectionFragment.LayerHolder holder : holders)
        {
            holder.card.setCardBackgroundColor(cardBackground);
            holder.checkIcon.setImageResource(checkIcon);

            if (holder.layer != null)
            {
                int placeholder = R.drawable.ic_layer_selection_default;
                Glide.with(this)
                        .load(holder.layer.getImageUrl()).placeholder(placeholder).error(placeholder)
                        .into(holder.icon);
            }
            else if (holder.layerType == MapLayerType.SATELLITE)
            {
                holder.icon.setImageResource(R.drawable.ic_layer_selection_sattelite);
            }
            else
            {
                int icon = nightMode ? R.drawable.ic_layer_selection_base_night : R.drawable.ic_layer_selection_base;
                holder.icon.setImageResource(icon);
            }
        }

        highlightSelected(getSelectedItem());
    }

    /**
     * A custom layer wins when the stored state is enabled and a row with its id exists. Otherwise
     * the satellite preference picks the satellite or base row. The state's current value must be
     * non-null, and the result is null when no matching row exists.
     */
    public final LayerHolder getSelectedItem()
    {
        SkinInfo state = layerViewModel.observeState().getValue();
        if (state.isEnabled())
        {
            LayerHolder holder = findItemByLayerId(state.getId());
            if (holder != null)
            {
                return holder;
            }
        }

        MapLayerType type = getMapState().isSatelliteLayer() ? MapLayerType.SATELLITE : MapLayerType.BASE;
        return findItemByType(type);
    }

    public final void selectByType(MapLayerType type)
    {
        LayerHolder holder = findItemByType(type);
        if (holder != null) selectLayer(holder);
    }

    public final void setupHelpButton()
    {
        helpButton.setOnClickListener(v -> UriLauncher.openUri(hostActivity, Uri.parse(helpUrl)));
    }

    /**
     * For a custom row: when remove returns false, the layer is installed through requestLayer,
     * whose success calls this method again with the row looked up anew. When remove returns true,
     * the row is highlighted only if the layer is still contained. Built-in rows are highlighted
     * at once, and their choice is stored and published.
     */
    public final void selectLayer(LayerHolder holder)
    {
        if (holder.layer != null)
        {
            String layerId = holder.layer.getId();

            boolean removed = layerViewModel.remove(layerId);
            if (!removed)
            {
                requestLayer(layerId);
                return;
            }

            if (layerViewModel.contains(layerId))
            {
                highlightSelected(holder);
            }
        }
        else
        {
            highlightSelected(holder);
            if (holder.layerType == MapLayerType.SATELLITE)
            {
                // Satellite and 3D are not shown together. Turning satellite on first publishes 3D
                // as off and unchecks its grid item.
                if (getMapState().is3dLayer())
                {
                    mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.THREE_D.getKey(), false));
                    adapter.setItemCheckedById(MapLayerType.THREE_D.getKey(), false);
                }

                getMapState().setSatelliteLayer(true);
                mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.SATELLITE.getKey(), true));
            }
            else
            {
                getMapState().setSatelliteLayer(false);
                mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.BASE.getKey(), true));
            }
        }
    }

    /**
     * Matches rows by reference, so passing null, or a holder from an earlier rebuild, leaves
     * every row unselected.
     */
    public final void highlightSelected(LayerHolder selected)
    {
        for (LayerHolder holder : holders)
        {
            boolean isSelected = holder == selected;
            holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            holder.label.setTextColor(isSelected ? textColorOn : textColorOff);
            Typeface typeface = FontLoader.getInstance().getTypeface(hostActivity, isSelected ? FontStyle.BOLD_FD : FontStyle.MEDIUM_FD);
            holder.label.setTypeface(typeface);
        }
    }

    public LinearLayout layerContainer;
    public HorizontalScrollView scrollContainer;
    public LinearLayout itemsContainer;
    public List<SkinItem> layers = new ArrayList<>();

    /**
     * The navigation-bar background is set up on every show and painted with the current card
     * colour. It is kept in dialogBackground so later theme changes can repaint it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(d -> {
            Window window = dialog.getWindow();
            if (window != null)
            {
                dialogBackground = EdgeToEdgeUtils.setupNavBarColor(window);
                dialogBackground.setBackgroundColor(cardBackground);
            }
        });

        return dialog;
    }

    public static LayerSelectionFragment newInstance()
    {
        return new LayerSelectionFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        return inflateView(inflater, container);
    }

    public final View inflateView(LayoutInflater inflater, ViewGroup container)
    {
        View root = inflater.inflate(LayoutIds9.fragment_layer_selection, container, false);
        initViews(root);
        return root;
    }

    /**
     * Binds every view field; applyTheme, rebuildItems and onViewCreated all need these before
     * they run.
     */
    private void initViews(View root)
    {
        card = root.findViewById(R.id.card);
        headerText = root.findViewById(R.id.header_text);
        layerContainer = root.findViewById(R.id.layers_container);
        scrollContainer = root.findViewById(R.id.scroll_container);
        itemsContainer = root.findViewById(R.id.items_container);
        titleText = root.findViewById(R.id.title_text);
        layerList = root.findViewById(R.id.suggestion_list);
        helpButton = root.findViewById(R.id.help_button);
        divider = root.findViewById(R.id.divider);
        scrollView = root.findViewById(R.id.main_container);
    }

    /**
     * Clicking a row logs its parameter, then selects it. The holder is added to holders and its
     * view to itemsContainer together, which keeps their indexes aligned.
     */
    public final void addItem(LayoutInflater inflater, MapLayerType layerType, SkinItem layer, String title, String label)
    {
        View itemView = inflater.inflate(LayoutIds9.item_layer_selection, itemsContainer, false);
        LayerSelectionFragment.LayerHolder holder = new LayerSelectionFragment.LayerHolder(itemView, layerType, layer);
        holder.label.setText(title);
        holder.card.setContentDescription(label);
        holder.card.setOnClickListener(v -> {
            mapController.getLayerTracker().log(toLayerParam(holder));
            selectLayer(holder);
        });

        holders.add(holder);

        itemsContainer.addView(itemView);
    }

    /**
     * A custom layer is checked first, so its id is logged even though its type is null.
     */
    public final MapLayerParam toLayerParam(LayerSelectionFragment.LayerHolder holder)
    {
        if (holder.layer != null)
        {
            return new MapLayerParam.Custom(holder.layer.getId());
        }

        if (holder.layerType == MapLayerType.SATELLITE)
        {
            return MapLayerParam.Satellite.INSTANCE;
        }

        return MapLayerParam.Base.INSTANCE;
    }

    /**
     * Clears the views and holders together, then adds base, satellite and each custom layer in
     * list order. Each rebuild therefore makes new holders, and old references stop matching.
     */
    public final void rebuildItems()
    {
        itemsContainer.removeAllViews();
        holders.clear();

        LayoutInflater inflater = LayoutInflater.from(hostActivity);

        addItem(inflater, MapLayerType.BASE, null, getString(StringIds.base_map), getString(StringIds.base_map_description));
        addItem(inflater, MapLayerType.SATELLITE, null, getString(StringIds.satellite), getString(StringIds.satellite));

        for (SkinItem layer : layers)
        {
            addItem(inflater, null, layer, layer.getTitle(), layer.getTitle());
        }

        // Without extra layers the container fills the width; otherwise it wraps its content.
        ViewGroup.LayoutParams linearLayoutParams = itemsContainer.getLayoutParams();
        linearLayoutParams.width = layers.isEmpty() ?
                LinearLayout.LayoutParams.MATCH_PARENT :
                LinearLayout.LayoutParams.WRAP_CONTENT;
        itemsContainer.setLayoutParams(linearLayoutParams);

        // With only the two built-in rows, fixItemMargins spreads them across the full width.
        if (layers.isEmpty())
        {
            fixItemMargins();
        }

        // New rows get the theme colours, their icons and the current selection.
        updateIcons();

        // Posted so that it runs after layout has measured the width. HorizontalScrollView clamps
        // the offset, so this shows the end of the row.
        scrollContainer.post(() -> scrollContainer.scrollTo(itemsContainer.getWidth(), 0));
    }

    /**
     * Rounds to the nearest pixel; at density 2.0, 16 dp becomes 32 px.
     */
    private int dpToPx(int dp)
    {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void fixItemMargins()
    {
        // Items share the width equally; the outer edges get the smaller margin, the gaps between items the larger one.
        final int maxMargin = dpToPx(16);
        // With two items, the first gets 8 dp at its start and 16 dp at its end, and the second
        // gets 16 dp then 8 dp. That leaves a 32 dp gap between them.
        final int minMargin = dpToPx(8);

        final int lastItemIndex = itemsContainer.getChildCount() - 1;

        for (int index = 0; index <= lastItemIndex; index++)
        {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );
            linearLayoutParams.setMarginStart(index == 0 ? minMargin : maxMargin);
            linearLayoutParams.setMarginEnd(index == lastItemIndex ? minMargin : maxMargin);

            View itemView = itemsContainer.getChildAt(index);
            itemView.setLayoutParams(linearLayoutParams);

            // Relies on holders having at least as many entries as the container has children,
            // which rebuildItems ensures.
            LayerSelectionFragment.LayerHolder holder = holders.get(index);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Personal points state is re-read from the layer switches every time the fragment resumes.
        refreshPersonalPoint();
    }

    /**
     * Does nothing before onViewCreated creates the adapter. The grid item is updated from
     * preferences, but the change is published only while the device is online.
     */
    public final void refreshPersonalPoint()
    {
        if (adapter != null)
        {
            boolean active = getMapState().isPersonalPointLayer();
            adapter.setItemChecked(personalPointItem, active);

            if (!NetworkUtils.isOffline(hostActivity))
            {
                mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.PERSONAL_POINT.getKey(), active));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // On an orientation change while visible, the sheet is dismissed and replaced with a fresh
        // instance, so views and bindings are rebuilt for the new configuration.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            boolean allowShow = (hostActivity != null) && isVisible();

            // isInPictureInPictureMode exists only from API 24, so the picture-in-picture check is
            // added only there; in that mode the sheet is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                allowShow = hostActivity != null
                        && isVisible()
                        && !hostActivity.isInPictureInPictureMode();
            }

            if (allowShow)
            {
                dismiss();
                hostActivity.getSupportFragmentManager().beginTransaction().remove(this).add(
                        LayerSelectionFragment.newInstance(),
                        LayerSelectionFragment.class.getName()
                ).commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With retain off, a recreated activity gets a new fragment whose hostActivity is read
        // again here.
        setRetainInstance(false);
        // The host must be a AppCompatActivity, or this cast throws.
        hostActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onDestroyView()
    {
        // Cancels any pending install and closes its loading dialog before the view goes away.
        cancelPendingRequest();
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout()
    {
        if (getView() == null)
        {
            return;
        }

        // The listener removes itself first, so the sheet is configured only once, on the first
        // layout.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout frameLayout = null;
        if (dialog != null)
        {
            frameLayout = SheetUtils.findSheetContainer(dialog);
        }
        if (frameLayout != null)
        {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
            bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            // The sheet container is made transparent and given the layout margin. The sheet then
            // opens fully expanded, can be hidden, skips the collapsed state and sizes itself to
            // its content.
            SheetUtils.applySheetLayout(
                    dialog, frameLayout, 0, hostActivity.getResources().getDimensionPixelSize(DimenIds.layer_sheet_margin));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            SheetUtils.finishSheetSetup(dialog);
            bottomSheetBehavior.setFitToContents(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Layout listener, view model, help visibility and adapter are all set up before any
        // observer is registered; the observers call the adapter, and applyTheme uses the view
        // fields.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mainViewModel = new ViewModelProvider(hostActivity, viewModelFactory).get(MainActivityViewModel.class);

        updateHelpVisibility();

        ArrayList<PoiLayerItem> items = new ArrayList<>();
        adapter = new SelectableItemAdapter(hostActivity, items, mainViewModel.isNightValue());
        // The overlay grid shows four items per row.
        layerList.setLayoutManager(new GridLayoutManager(hostActivity, 4, RecyclerView.VERTICAL, false));
        ViewCompat.setImportantForAccessibility(layerList, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        layerList.setAdapter(adapter);

        adapter.setListener((item, position) -> onItemClicked(item, position));

        // Each emission rebuilds the whole grid: traffic, metro, personal points, 3D and air
        // pollution; then street view when the stored settings enable it; then one item per
        // dynamic tile. Only dynamic items are given an index, which onItemClicked uses to tell
        // them apart.
        mainViewModel.getDynamicTiles().observe(getViewLifecycleOwner(), items1 -> {
            List<PoiLayerItem> poiList = new ArrayList<>();

            PoiLayerItem traffic = new PoiLayerItem();
            traffic.setKey(MapLayerType.TRAFFIC.getKey());
            traffic.setIconRes(R.drawable.ic_traffic);
            traffic.setTitle(getString(StringIds.traffic));
            traffic.setChecked(getMapState().isTrafficLayer());
            poiList.add(traffic);

            PoiLayerItem metro = new PoiLayerItem();
            metro.setKey(MapLayerType.METRO.getKey());
            metro.setIconRes(R.drawable.ic_poi_list_metro);
            metro.setTitle(getString(StringIds.metro));
            metro.setChecked(getMapState().isMetroLayer());
            poiList.add(metro);

            personalPointItem = new PoiLayerItem();
            personalPointItem.setKey(MapLayerType.PERSONAL_POINT.getKey());
            personalPointItem.setIconRes(R.drawable.ic_poi_list_personal);
            personalPointItem.setTitle(getString(StringIds.personal_points));
            personalPointItem.setChecked(getMapState().isPersonalPointLayer());
            poiList.add(personalPointItem);

            PoiLayerItem threeD = new PoiLayerItem();
            threeD.setKey(MapLayerType.THREE_D.getKey());
            threeD.setIconRes(R.drawable.ic_poi_list_3d);
            threeD.setTitle(getString(StringIds.three_d));
            threeD.setChecked(getMapState().is3dLayer());
            poiList.add(threeD);

            PoiLayerItem airPollution = new PoiLayerItem();
            airPollution.setKey(MapLayerType.AIR_POLLUTION.getKey());
            airPollution.setIconRes(R.drawable.ic_poi_list_air);
            airPollution.setTitle(getString(StringIds.air_pollution));
            airPollution.setChecked(getMapState().isAirPollutionLayer());
            poiList.add(airPollution);

            PanoramaConfig panoramaConfig = TileSettingsStore.from(hostActivity).getSettings();
            if (panoramaConfig != null && panoramaConfig.isEnabled())
            {
                PoiLayerItem streetView = new PoiLayerItem();
                streetView.setKey(MapLayerType.STREET_VIEW.getKey());
                streetView.setIconRes(R.drawable.ic_poi_list_street_view);
                streetView.setTitle(getString(StringIds.street_view));
                streetView.setChecked(getMapState().isStreetViewLayer());
                poiList.add(streetView);
            }

            for (int i = 0; i < items1.size(); i++)
            {
                DynamicTile dynamicRequest = items1.get(i);
                PoiLayerItem dynamic = new PoiLayerItem();
                dynamic.setIndex(i);
                // The key is the dynamic type's key with the position appended, so the tile at
                // position 2 gets that key followed by 2.
                dynamic.setKey(MapLayerType.DYNAMIC.getKey() + i);
                dynamic.setIconUrl(dynamicRequest.getIconUrl());
                dynamic.setTitle(dynamicRequest.getTitle());
                // Checked only when the stored visibility flags have an entry at i and it is
                // true. A shorter flag list leaves the remaining items unchecked.
                dynamic.setChecked(mainViewModel.getDynamicTileVisibilityStates().getValue().size() > i && mainViewModel.getDynamicTileVisibilityStates().getValue().get(i));
                poiList.add(dynamic);
            }

            adapter.replaceItems(poiList);
        });
        mainViewModel.appTheme().observe(getViewLifecycleOwner(), dm -> applyTheme(dm.isDark()));

        // Each new custom layer list replaces layers and rebuilds the row of choices.
        FlowLiveDataConversions.asLiveData(layerViewModel.observeItems())
                .observe(this.getViewLifecycleOwner(), skinInfos -> {
                    layers = skinInfos;
                    rebuildItems();
                });

        mainViewModel.getOnlineConfig().observe(getViewLifecycleOwner(), config -> {
            // The custom layer row is visible only when the online config lists skins.
            if (config.getSkins() != null)
            {
                layerContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                layerContainer.setVisibility(View.GONE);
            }
        });

        setupHelpButton();
        // Scrolls back to the top after a 100 ms delay, once content has been added.
        scrollView.postDelayed(() -> {
            scrollView.scrollTo(0, 0);
        }, 100);
    }

    /**
     * Closes the loading dialog if it is showing and clears both tracking fields without
     * cancelling the request. Both callbacks of a finished install use it.
     */
    public final void dismissDialog()
    {
        if (layerDialog != null && layerDialog.isShowing())
        {
            layerDialog.dismiss();
        }
        layerDialog = null;
        currentRequest = null;
    }

    public final void cancelPendingRequest()
    {
        if (currentRequest != null)
        {
            currentRequest.cancel();
        }
        dismissDialog();
    }

    /**
     * Cancels any earlier install first, so only one runs at a time, and cancelling the loading
     * dialog cancels this one too. Both callbacks close the dialog before checking isAdded,
     * because the fragment may have been removed while the download ran.
     */
    public final void requestLayer(String layerId)
    {
        cancelPendingRequest();

        LoadingDialog dialog = new LoadingDialog(hostActivity);
        SkinInstaller.Cancellable req = layerRepository.install(layerId, new SkinInstaller.Callback()
        {
            @Override
            public void onFailure()
            {
                dismissDialogFor(LayerSelectionFragment.this);

                if (!isAdded())
                {
                    return;
                }

                Toaster.show(resolveActivity(LayerSelectionFragment.this), getString(StringIds.layer_download_failed));
            }

            @Override
            public void onSuccess()
            {
                dismissDialogFor(LayerSelectionFragment.this);
                // Looks the row up by id rather than reusing a holder, because rows may have been
                // rebuilt while the install ran.
                LayerHolder holder = findItemById(LayerSelectionFragment.this, layerId);

                if (!isAdded() || holder == null)
                {
                    return;
                }

                selectItem(LayerSelectionFragment.this, holder);
            }
        });

        dialog.setOnCancelListener(d -> req.cancel());

        currentRequest = req;
        layerDialog = dialog;
        dialog.show();
    }

    public final void onItemClicked(PoiLayerItem clickedItem, int position)
    {
        // Dynamic items publish their index and checked state on the dynamic tile channel and skip
        // the layer-key handling below.
        if (clickedItem.getIndex() != -1)
        {
            // POI
            mainViewModel.getDynamicTileVisibility().setValue(new Pair<>(clickedItem.getIndex(), clickedItem.isChecked()));
            return;
        }

        if (clickedItem.getKey().equals(MapLayerType.PERSONAL_POINT.getKey()))
        {
            // Personal Point
            if (NetworkUtils.isOffline(hostActivity))
            {
                // When offline, or when the user is not logged in, the item's check is flipped
                // back, a message is shown and nothing is published.
                adapter.setItemChecked(clickedItem, !clickedItem.isChecked());
                NetworkUtils.showNoConnection(hostActivity);
                return;
            }

            if (!LoginManager.getInstance().isLoggedIn())
            {
                adapter.setItemChecked(clickedItem, !clickedItem.isChecked());
                LoginRequiredDialog.showWithMessage(this, getString(StringIds.login_required));
                return;
            }

            mainViewModel.getLayersChangeState().setValue(new Pair<>(clickedItem.getKey(), clickedItem.isChecked()));
            return;
        }

        if (clickedItem.getKey().equals(MapLayerType.THREE_D.getKey()))
        {
            // 3D
            mainViewModel.getLayersChangeState().setValue(new Pair<>(clickedItem.getKey(), clickedItem.isChecked()));

            // Turning 3D on while satellite is stored as on selects the base row, which stores and
            // publishes satellite as off.
            if (clickedItem.isChecked() && getMapState().isSatelliteLayer())
            {
                // Force unselect of satellite
                selectByType(MapLayerType.BASE);
            }
        }
        else if (clickedItem.getKey().equals(MapLayerType.AIR_POLLUTION.getKey()))
        {
            // Air Pollution
            mainViewModel.getLayersChangeState().setValue(new Pair<>(clickedItem.getKey(), clickedItem.isChecked()));
            // Air pollution needs traffic. Turning it on while traffic is stored as off also
            // publishes traffic as on and checks its item.
            if (clickedItem.isChecked() && (!getMapState().isTrafficLayer()))
            {
                // Force select of traffic
                mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.TRAFFIC.getKey(), true));
                adapter.setItemCheckedById(MapLayerType.TRAFFIC.getKey(), true);
            }
        }
        else if (clickedItem.getKey().equals(MapLayerType.TRAFFIC.getKey()))
        {
            // Traffic
            mainViewModel.getLayersChangeState().setValue(new Pair<>(clickedItem.getKey(), clickedItem.isChecked()));
            // Turning traffic off while air pollution is on also turns air pollution off and
            // unchecks it.
            if (getMapState().isAirPollutionLayer() && !clickedItem.isChecked())
            {
                // Force unselect of air pollution
                mainViewModel.getLayersChangeState().setValue(new Pair<>(MapLayerType.AIR_POLLUTION.getKey(), false));
                adapter.setItemCheckedById(MapLayerType.AIR_POLLUTION.getKey(), false);
            }
        }
        else
        {
            mainViewModel.getLayersChangeState().setValue(new Pair<>(clickedItem.getKey(), clickedItem.isChecked()));
        }
    }

    /**
     * The map's layer switches, as the app stores them.
     */
    public final MapLayerPreferences getMapState()
    {
        return BaseApplication.getAppGraph().getMapLayerPreferences();
    }

    /**
     * The help button is only ever hidden here, whenever the language code is not "fa"; no path
     * shows it again.
     */
    public final void updateHelpVisibility()
    {
        String lang = LocaleSettings.getLanguage();
        if (!lang.equals("fa"))
        {
            helpButton.setVisibility(View.GONE);
        }
    }

    /**
     * The four static helpers below let requestLayer's anonymous callback reach the fragment's
     * members.
     */
    public static AppCompatActivity resolveActivity(LayerSelectionFragment frag)
    {
        return frag.hostActivity;
    }

    public static void dismissDialogFor(LayerSelectionFragment frag)
    {
        frag.dismissDialog();
    }

    public static LayerHolder findItemById(LayerSelectionFragment frag, String layerId)
    {
        return frag.findItemByLayerId(layerId);
    }

    public static void selectItem(LayerSelectionFragment frag, LayerHolder holder)
    {
        frag.selectLayer(holder);
    }

    /**
     * getCompoundDrawables returns the four side slots, some possibly null. SRC_ATOP paints the
     * colour over each drawable while keeping its alpha shape.
     */
    public final void tintDrawables(TextView textView, int color)
    {
        for (Drawable drawable : textView.getCompoundDrawables())
        {
            if (drawable != null)
            {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
