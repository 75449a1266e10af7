package org.belrotro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import unnamed.ColoredTypefaceSpan;

public class UiUtils {

    /**
     * @param context          : App context
     * @param textView         : Target text view
     * @param drawable         : Drawable to set it into textView
     * @param iconSize         : Size of icon(Width = Height)
     */
    public static void addBlueIconToTextView(Context context,
                                             TextView textView,
                                             Drawable drawable,
                                             int iconSize) {
        // Only context is checked; textView and drawable must be non-null.
        if (context == null)
            return;

        final String NON_BREAKING_SPACE = context.getString(R.string.utils_module_non_breaking_space);
        String text = textView.getText().toString().trim();
        // Two non-breaking spaces are appended and the image replaces the last one. The first
        // keeps a gap that cannot wrap, so the icon stays on the line of the last word. Existing
        // spans are lost because the text is rebuilt from a trimmed string.
        SpannableString spannableString = new SpannableString(text + NON_BREAKING_SPACE + NON_BREAKING_SPACE);

        // ImageSpan draws at the drawable's bounds, so they must be set or the icon has no size.
        drawable.setBounds(0, 0, iconSize, iconSize);

        ImageSpan imageSpan;
        imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan,
                spannableString.length() - 1,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Rounds up, e.g. 1dp at density 2.75 gives 3px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Scaled pixels to pixels with the user's font scale, rounded up like dpToPx.
     */
    public static int spToPx(Context context, float sp) {
        return (int) Math.ceil(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * dpToPx with the system density, for callers without a context.
     */
    public static int dpToPx(float dp) {
        return (int) Math.ceil(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the screen held in the given orientation: its short side in portrait, its long
     * side in landscape.
     */
    public static int getScreenWidth(DisplayMetrics metrics, boolean portrait) {
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return portrait ? shortSide : longSide;
    }

    /**
     * True while the window is at least 600dp wide (tablets, and phones in landscape); sheets are
     * then placed at the side instead of along the bottom.
     */
    public static boolean isWideScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    /**
     * True on large and extra-large screens.
     */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context mContext) {
        final int orientation = mContext.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Load icons with blue color and add it to right of text view
     */
    public static void loadBlueIconIntoTextView(String drawableUrl,
                                                Context context,
                                                TextView textView,
                                                int iconSizePixel) {
        // Returns silently for a null context or a blank URL. The icon is added only when the
        // loader delivers a drawable to the lambda.
        if (context == null
                || drawableUrl == null
                || drawableUrl.trim().isEmpty()) {
            return;
        }

        ImageLoader.get()
                .setUrl(drawableUrl)
                .setLoadSuccessListener(drawable ->
                        UiUtils.addBlueIconToTextView(context,
                                textView,
                                drawable,
                                iconSizePixel))
                .submit(context);
    }

    /**
     * Load icons with blue color and add it to right of text view 
     * Note: Just use in recycler view view holders
     */
    public static void loadBlueIconIntoTextViewInRecyclerView(RecyclerView.ViewHolder holder,
                                                              final int position,
                                                              final long itemId,
                                                              String drawableUrl,
                                                              TextView textView,
                                                              int iconSizePixel) {
        if (holder == null
                || holder.itemView.getContext() == null
                || drawableUrl == null
                || drawableUrl.trim().isEmpty()) {
            return;
        }

        // The holder may be rebound to another item before the drawable arrives. The icon is
        // applied only if the item id and adapter position still match the values captured here.
        ImageLoader.get()
                .setUrl(drawableUrl)
                .setLoadSuccessListener(drawable -> {
                    if (textView == null
                            || holder == null
                            || holder.getItemId() != itemId
                            || holder.getAdapterPosition() != position)
                        return;

                    UiUtils.addBlueIconToTextView(holder.itemView.getContext(),
                            textView,
                            drawable,
                            iconSizePixel);
                })
                .submit(holder.itemView.getContext());
    }

    public static void makeTextViewResizable(final TextView textView,
                                             final int maxLine,
                                             final String expandText,
                                             final int colorClickableText,
                                             final Typeface clickableTextFont,
                                             final boolean isLastSpaceCutNeeded) {

        final ViewTreeObserver vto = textView.getViewTreeObserver();
        // getLayout() is null until the view is laid out, so the work waits for the next layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {
                    // The listener is removed first so the setText calls below do not trigger it
                    // again.
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    //Collapse will Happen when maxLine <= 0.
                    // Just Show Text view + expand message
                    if (maxLine <= 0) {

                        // Keeps only the first line and cuts expandText.length() + 4 chars to fit
                        // "... " + expandText. For example, a line ending at 40 with "more" keeps
                        // 32 chars.
                        int lineEndIndex = textView.getLayout().getLineEnd(0);

                        int magicNumb = 4;
                        String text = textView.getText().subSequence(0, lineEndIndex - expandText.length() - magicNumb) + "... " + expandText;
                        textView.setText(text);
                        //Text View Line count is Bigger than Max line -- Make expandable
                    } else if (textView.getLineCount() > maxLine) {

                        int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);

                        int lastSpaceRemoveIndex = 0;

                        int nonClickableRange;

                        //Magic number 4 = length of the "... " separator
                        int magicNumb = 4;

                        // A short last line has room for the suffix, so only a minimal cut is made
                        // instead of expandText.length() + 4.
                        if (textView.getLayout().getLineMax(maxLine - 1)
                                < (textView.getWidth() * 0.7)) { //Specify with 70% of text view width

                            //This equation needs in case of previous line doesn't end in full width
                            nonClickableRange = ((textView.getLineCount() == maxLine - 1)
                                    ? 0
                                    : 1);
                        } else {
                            nonClickableRange = expandText.length() + magicNumb;
                        }

                        //Finding last space position
                        if (isLastSpaceCutNeeded) {
                            // Walks back from the cut point to the previous space so the text ends
                            // on a word boundary. If there is no space, the index goes negative
                            // and the catch below handles it.
                            while (textView.getText().charAt(lineEndIndex - nonClickableRange - lastSpaceRemoveIndex) != ' ') {
                                lastSpaceRemoveIndex++;
                            }
                        }
                        String text = textView.getText()
                                .subSequence(0, lineEndIndex
                                        - nonClickableRange
                                        - lastSpaceRemoveIndex) //LastSpaceRemoveIndex character
                                + "... "
                                + expandText;

                        SpannableString ss = new SpannableString(text);

                        // The color and font spans cover only expandText.
                        int startIndex = text.lastIndexOf(expandText);
                        int endIndex = text.lastIndexOf(expandText) + expandText.length();
                        //Set expand text color
                        ss.setSpan(new ForegroundColorSpan(colorClickableText),
                                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //Set expand text font
                        ss.setSpan(new ColoredTypefaceSpan("",
                                        clickableTextFont,
                                        colorClickableText),
                                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        textView.setText(ss);
                    }
                } catch (Exception e) {
                    // Any failure, such as a negative cut index on short text, leaves the text as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Return the max width of all list view items can get without wrapping
     *
     * @param adapter       Adapter that linked to the listView
     * @param baseContext   Based context that used to make new FrameLayout instances, should be require activity context not application.
     * @return the max width got by measuring the item views, in pixels
     */
    public static int measureContentWidth(ListAdapter adapter, Context baseContext) {
        int mMeasureParentWidth = 0;
        View itemView = null;
        FrameLayout mMeasureFrame = null;

        // UNSPECIFIED lets each item report its natural width, unconstrained by a parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int count = adapter.getCount();
        int mMeasureItemsCount = count;
        int mMeasureItemType = 0;
        for (int i = 0; i < mMeasureItemsCount; ++i) {
            final int positionType = adapter.getItemViewType(i);
            // A view is passed back for reuse only while the view type stays the same, so getView
            // never gets a view of another type.
            if (positionType != mMeasureItemType) {
                mMeasureItemType = positionType;
                itemView = null;
            }
            // One frame is created and reused as the parent for every getView call.
            if (mMeasureFrame == null) {
                mMeasureFrame = new FrameLayout(baseContext);
            }

            itemView = adapter.getView(i, itemView, mMeasureFrame);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > mMeasureParentWidth) {
                mMeasureParentWidth = itemWidth;
            }
        }
        // Returns 0 for an empty adapter.
        return mMeasureParentWidth;
    }

    /**
     * dpValue is divided by density and truncated, e.g. 3 at density 2.75 gives 1.
     */
    public static int pxToDp(Context context, float dpValue) {

        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale);
    }
}
