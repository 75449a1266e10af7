/*
 * Fills result cards in a RecyclerView from a SearchResponse, using one of two layouts chosen once
 * by the constructor's orientation flag. Binding builds the rate, type-and-distance, status and
 * tag strings for an item. It then works out the text width left beside the optional image and
 * measures each string with an offscreen TextView, so that lines not used by empty strings go to
 * views whose text needs them. Day or night colors are applied after the text is set, and both
 * setTheme(boolean) and updateData trigger a full rebind.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i.i.q.b;

import j.k.a.z;

import org.zenvevex.belrotro.searchModule.ui.model.Distance;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder.LandSpaceViewHolder;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder.PortraitViewHolder;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.ResultOnMap.ViewHolder.ViewHolder;

import app.search.module.core.R;
import app.search.module.core.util.DisplayUtils;
import app.search.module.core.util.DistanceUtils;
import app.search.module.core.util.ImageLoader;

public class ResultOnMapAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int PORTRAIT_MODE = 0;
    private final int LAND_SCAPE_MODE = 1;
    private final Context context;
    private SearchResponse searchResponse;
    /**
     * False until the first updateData call sets it true; it decides whether the portrait tags
     * view is shown and whether leftover lines are returned for the tags.
     */
    private boolean isHaveAnyTags;
    private boolean isNight;
    private String noBreakSpace = "\u00A0";
    /**
     * These sizes are filled once by calculateSizes in the constructor, so a later resource or
     * density change is not picked up by an existing adapter.
     */
    private float All_HORIZONTAL_PIXEL_MARGIN;
    private float IMAGE_PIXEL_SIZE;
    private final boolean isPortrait;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private float FONT_DP_SIZE;
    /**
     * List width in pixels; each card is forced to this width, and the text width is derived from
     * it.
     */
    private final int recyclerWidth;

    public ResultOnMapAdapter(Context context, int recyclerWidth, boolean isPortrait, boolean isNight, final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.recyclerWidth = recyclerWidth;
        this.context = context;
        this.isNight = isNight;
        this.isPortrait = isPortrait;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        // The sizes must be set before any bind, because onBindViewHolder reads them to compute
        // the text width.
        calculateSizes(context);
    }


    private void notifyItemClicked(int position, View view) {

        onRecyclerViewItemClickListener.onClick(position);
    }

    private void calculateSizes(Context context) {

        // Card margin and content padding each count twice, once per side; for example, 16 px and
        // 12 px give 56 px.
        All_HORIZONTAL_PIXEL_MARGIN =
                context.getResources().getDimensionPixelSize(R.dimen.card_horizontal_margin) * 2 +
                        context.getResources().getDimensionPixelSize(R.dimen.content_horizontal_padding) * 2;
        // Image size plus a 4 dp gap, subtracted from the width only when the item has an image.
        IMAGE_PIXEL_SIZE = context.getResources().getDimensionPixelSize(R.dimen.result_image_size)
                + DisplayUtils.dpToPx(4);
        // Dividing the pixel size by density turns it back into dp; for example, 42 px at density
        // 3 gives 14, the value getLineCount passes to setTextSize.
        FONT_DP_SIZE = context.getResources().getDimensionPixelSize(R.dimen.result_text_size) /
                context.getResources().getDisplayMetrics().density;
    }

    /**
     * Measures text in a throwaway TextView with the width capped at maxWidth and the height
     * unbounded, so the line count shows how many lines the text would wrap to.
     */
    private int getLineCount(Context context, String text, int maxWidth, Typeface typeface, float dpFontSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setTextSize(dpFontSize);
        textView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A zero measured width or height counts as 0 lines.
        if (textView.getMeasuredWidth() != 0 && textView.getMeasuredHeight() != 0) {
            return textView.getLineCount();
        } else {
            return 0;
        }
    }

    /**
     * For rate 3.5: appends "3.5 ", then two ☆ for i = 3 and 4, then three ★ for i = 1 to 3, then
     * " - " and the vote; with no rate stars the result is "".
     */
    private String getRateString(SearchResponse.Item item) {
        StringBuilder infoBuilder = new StringBuilder();
        if (item.getRateStars() != null) {
            infoBuilder.append(item.getRateStars().getRate()).append(' ');
            for (int i = (int) item.getRateStars().getRate(); i < 5; i++)
                infoBuilder.append('☆');
            for (int i = 1; i <= item.getRateStars().getRate(); i++)
                infoBuilder.append('★');
            infoBuilder.append(" - ").append(item.getRateStars().getVote());
        }
        return infoBuilder.toString();
    }

    /**
     * Null or empty status gives ""; otherwise the status goes through b.a with 0, and every
     * no-break space is stripped from the result.
     */
    private String getStatusString(SearchResponse.Item item) {
        if (item.getStatus() != null && !item.getStatus().equals("")) {
            return b.a(item.getStatus(), 0)
                    .toString().replaceAll(noBreakSpace, "");
        }
        return "";
    }

    /**
     * The order must match the rate, type and state views that onBindViewHolder passes to
     * setValuesAndLineCount.
     */
    private String[] getStringPortrait(SearchResponse.Item item) {
        return new String[]{getRateString(item), getTypeDetailString(item), getStatusString(item)};
    }

    /**
     * Landscape packs four parts into two strings: rate with type detail, and status with tags.
     */
    private String[] getStringsLandscape(SearchResponse.Item item) {
        String[] result = new String[2];

        String upperText = getRateString(item);
        String bottomText = getTypeDetailString(item);
        StringBuilder upperStringBuilder = new StringBuilder();
        upperStringBuilder.append(upperText);
        // The separator goes in only when both sides are non-empty; an empty rate with type "Cafe
        // - 2 km" gives just "Cafe - 2 km".
        if (!upperText.isEmpty() && !bottomText.isEmpty()) {
            upperStringBuilder.append(" | ");
        }
        upperStringBuilder.append(bottomText);
        result[0] = upperStringBuilder.toString();

        StringBuilder bottomStringBuilder = new StringBuilder();
        String status = getStatusString(item);
        // The subtitle serves as the tag text; a null subtitle becomes "".
        String tags = item.getSubtitle() != null ? item.getSubtitle() : "";
        bottomStringBuilder.append(status);
        if (!status.isEmpty() && !tags.isEmpty())
            bottomStringBuilder.append(" | ");
        bottomStringBuilder.append(tags);
        result[1] = bottomStringBuilder.toString();
        return result;
    }

    private String getTypeDetailString(SearchResponse.Item item) {
        StringBuilder typeDetailBuilder = new StringBuilder();
        if (item.getTypeTitle() != null) {
            // A right-to-left mark (U+200F) follows the type title.
            typeDetailBuilder.append(item.getTypeTitle()).append("\u200f");
        }

        // The route distance is truncated to an int, then DistanceUtils splits it into a value and
        // a unit, giving " - value unit"; with no title, the string starts with " - ".
        if (item.getRouteInfo() != null) {
            Distance distance = DistanceUtils.format(context, item.getRouteInfo().getDistance().intValue());
            typeDetailBuilder.append(" - ").append(distance.getValue()).append(" ").append(distance.getUnit());
        }
        return typeDetailBuilder.toString();
    }

    private void setTheme(ViewHolder holder) {
        // In day mode, the title and value colors both use text_day; only night mode tells them
        // apart.
        int titleColor = context.getResources().getColor(isNight ? R.color.title_text_night : R.color.text_day);
        int valueColor = context.getResources()
                .getColor(isNight ? R.color.secondary_text_night : R.color.text_day);
        int backColor = isNight ? context.getResources().getColor(R.color.card_background_night) : Color.WHITE;
        holder.titleTextView.setTextColor(titleColor);
        holder.rateTextView.setTextColor(valueColor);
        holder.typeTextView.setTextColor(valueColor);
        holder.materialCardView.setCardBackgroundColor(backColor);
    }

    /**
     * Landscape cards have no state or tags views, so only the shared colors apply.
     */
    private void setThemeLandScapeMode(LandSpaceViewHolder holder) {
        setTheme(holder);
    }

    private void setThemePortraitMode(PortraitViewHolder holder) {
        setTheme(holder);
        int valueColor = context.getResources().getColor(
                isNight ? R.color.secondary_text_night : R.color.text_day);
        holder.stateTextView.setTextColor(valueColor);
        holder.tagsTextView.setTextColor(valueColor);
    }

    // Hands the lines of empty values to views whose text needs more lines and
    // returns the lines left over for the tags view.
    private int setValuesAndLineCount(boolean haveImage, int textWidth, TextView[] textViews, String[] values) {
        // Non-zero only when lines freed by empty values are left over and the caller should give
        // them to the tags view.
        int remainLineCount = 0;
        int[] textViewMaxLineCount = new int[textViews.length];
        int[] textViewLines = new int[textViews.length];
        int emptyValueCount = 0;
        for (int i = 0; i < textViews.length; i++) {
            if (values[i] == null || values[i].equals("")) {
                emptyValueCount++;
            }
            textViewMaxLineCount[i] = getLineCount(context, values[i],
                    textWidth, textViews[i].getTypeface(), FONT_DP_SIZE);
            // Each view first keeps at most one line; whatever it measured beyond that is its
            // extra need.
            textViewLines[i] = Math.min(1, textViewMaxLineCount[i]);
            textViewMaxLineCount[i] -= textViewLines[i];
        }
        int index = 0;
        // Freed lines go out in view order, each view taking up to its extra need; for example,
        // with rate and status empty and type measuring 3 lines, type takes both freed lines and
        // gets 3.
        while (index < textViews.length && emptyValueCount > 0) {
            int emptyAbleToPass = Math.min(emptyValueCount, textViewMaxLineCount[index]);
            emptyValueCount -= emptyAbleToPass;
            textViewLines[index] += emptyAbleToPass;
            index++;
        }
        // Lines no view could take go to the tags when there is no image and tags are on;
        // otherwise they are added to the last view passed in.
        if (emptyValueCount > 0) {
            if (!haveImage && isHaveAnyTags) {
                remainLineCount = emptyValueCount;
            } else {
                textViewLines[textViews.length - 1] += emptyValueCount;
            }
        }
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setLines(textViewLines[i]);
            textViews[i].setText(values[i]);
        }
        return remainLineCount;
    }

    @Override
    public int getItemCount() {
        // With no data yet, the list shows no cards.
        return searchResponse != null ? searchResponse.getItems().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item gets the same type, fixed by the orientation given to the constructor.
        return isPortrait ? PORTRAIT_MODE : LAND_SCAPE_MODE;
    }

    public void updateData(SearchResponse data) {
        this.searchResponse = data;
        // Tags are switched on for every new response before the full rebind.
        isHaveAnyTags = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResponse.Item result = searchResponse.getItems().get(position);
        boolean haveImage = result.getImageUrl() != null;
        // For example, width 1080 with 56 px of margins and a 204 px image leaves 820 px for text;
        // without an image it leaves 1024.
        float unavailableHorizontalSpace = (haveImage ? IMAGE_PIXEL_SIZE : 0) + All_HORIZONTAL_PIXEL_MARGIN;
        int textWidth = (int) (recyclerWidth - unavailableHorizontalSpace);
        // The lambda captures the position given to this bind, so a click reports that position
        // until the holder is bound again.
        holder.materialCardView.setOnClickListener(v -> notifyItemClicked(position, v));
        holder.titleTextView.setText(result.getTitle());
        // A non-null URL shows the image and hands it to the loader; otherwise the image view is
        // GONE, which matches the text width computed without the image allowance.
        if (haveImage) {
            holder.imageView.setVisibility(View.VISIBLE);
            z requestCreator = ImageLoader.get(context)
                    .n(result.getImageUrl());
            requestCreator.g();
            requestCreator.j(holder.imageView);
        } else
            holder.imageView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = holder.materialCardView.getLayoutParams();
        params.width = recyclerWidth;
        holder.materialCardView.setLayoutParams(params);
        ViewGroup.LayoutParams textParams = holder.linearLayout.getLayoutParams();
        textParams.width = textWidth;
        holder.linearLayout.setLayoutParams(textParams);
        switch (holder.getItemViewType()) {
            case PORTRAIT_MODE:
                PortraitViewHolder portraitViewHolder = (PortraitViewHolder) holder;
                String[] portraitValues = getStringPortrait(result);
                // The +1 gives the tags view its own line on top of any leftover lines.
                int remainLineCount = setValuesAndLineCount(haveImage, textWidth,
                        new TextView[]{portraitViewHolder.rateTextView,
                                portraitViewHolder.typeTextView,
                                portraitViewHolder.stateTextView}, portraitValues) + 1;
                if (isHaveAnyTags) {
                    portraitViewHolder.tagsTextView.setLines(remainLineCount);
                    portraitViewHolder.tagsTextView.setVisibility(View.VISIBLE);
                    portraitViewHolder.tagsTextView.setText(result.getSubtitle());
                } else {
                    portraitViewHolder.tagsTextView.setVisibility(View.GONE);
                    // Hidden tags are also set to zero lines, so a recycled holder keeps no height
                    // from an earlier bind.
                    portraitViewHolder.tagsTextView.setLines(0);
                }
                setThemePortraitMode(portraitViewHolder);
                break;
            case LAND_SCAPE_MODE:
                LandSpaceViewHolder landSpaceViewHolder = (LandSpaceViewHolder) holder;
                String[] landScapeValues = getStringsLandscape(result);
                int landRemainLineCount = setValuesAndLineCount(haveImage, textWidth, new TextView[]{landSpaceViewHolder.rateTextView, landSpaceViewHolder.typeTextView},
                        landScapeValues);
                // After setLines, getMaxLines returns the count just set, so leftover lines are
                // added to the type view; as the last view passed in, it would receive them
                // anyway.
                landSpaceViewHolder.typeTextView.setLines(landSpaceViewHolder.typeTextView.getMaxLines() + landRemainLineCount);
                setThemeLandScapeMode(landSpaceViewHolder);
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case LAND_SCAPE_MODE:
                view = inflater.inflate(R.layout.item_result_on_map_landscape, parent, false);
                return new LandSpaceViewHolder(view);
            case PORTRAIT_MODE:
            // Any unknown view type falls back to the portrait layout.
            default:
                view = inflater.inflate(R.layout.item_result_on_map_portrait, parent, false);
                return new PortraitViewHolder(view);
        }
    }

    /**
     * Changes colors by rebinding every visible card; the text and line counts are rebuilt as
     * well.
     */
    public void setTheme(boolean nightMode) {
        isNight = nightMode;
        notifyDataSetChanged();
    }

}
