package org.belrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.ColoredTypefaceSpan;

/**
 * Replaces typefaces across a view tree. Every loader here reads its font file from the app assets
 * again on each call.
 */
public class FontUtils {
    private static FontUtils fontUtils;

    /**
     * Returns the shared Font Util Object, creating it on first use
     * @return Object
     */
    public static FontUtils getInstance() {

        // Created on first call. The object holds no state, so later calls return the same
        // instance.
        if (fontUtils == null) {

            fontUtils = new FontUtils();
        }

        return fontUtils;
    }

    /**
     * View view as Persian Font
     *
     * @param activity the Activity That Contains the View
     */
    public static void setViewsFont(Activity activity) {
        // Expects the content frame's first child to be a ViewGroup; any other layout root throws
        // ClassCastException. With no content view set, rootView is null and nothing changes.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        ViewGroup rootView = (ViewGroup) viewGroup.getChildAt(0);

        setViewsFont(activity, rootView);
    }

    /**
     * @param context   of The Activity That Contains Views
     * @param viewGroup of The Parent View Group Contain Views
     */
    public static void setViewsFont(Context context, ViewGroup viewGroup) {
        if (context != null && viewGroup != null) {
            // Walks the whole tree depth-first, so nested layouts are covered. Subclasses such as
            // buttons count as TextView.
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View view = viewGroup.getChildAt(i);

                if (view instanceof ViewGroup) {
                    setViewsFont(context, (ViewGroup) view);
                } else if (view instanceof TextView) {
                    // Bold text gets the bold face and upright non-bold text gets the light face.
                    // Italic non-bold text keeps its typeface. A view with no typeface gets the
                    // light face.
                    if (((TextView) view).getTypeface() != null) {

                        if (((TextView) view).getTypeface().isBold()) {

                            ((TextView) view).setTypeface(FontUtils.getInstance().getFontBold(context));
                        }
                        else if (!((TextView) view).getTypeface().isItalic()) {

                            ((TextView) view).setTypeface(getInstance().getFontLight(context));
                        }
                    }

                    else {

                        ((TextView) view).setTypeface(FontUtils.getInstance().getFontLight(context));
                    }
                }
            }
        }
    }

    /**
     * @param context   of The Activity ThatContains Views
     * @param viewGroup of The Parent View Group Contain Views
     */
    public static void setViewsFont(Context context, ViewGroup viewGroup,Typeface typeface) {
        // Same depth-first walk, but every TextView gets the given typeface whatever its current
        // style.
        if (context != null && viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View view = viewGroup.getChildAt(i);

                if (view instanceof ViewGroup) {
                    setViewsFont(context, (ViewGroup) view, typeface);
                } else if (view instanceof TextView) {
                    ((TextView) view).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Add Persian Font to MenuItems
     *
     * @param context  of the activity that contains the item
     * @param menuItem the MenuItem that want to ApplyFont Too
     */
    public static void applyFontToMenuItem(Context context, MenuItem menuItem) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-FD.ttf");
        SpannableString mNewTitle = new SpannableString(menuItem.getTitle());
        // The span runs from 0 to length with inclusive ends, so text inserted at either end also
        // takes the font.
        mNewTitle.setSpan(new ColoredTypefaceSpan("", font, Color.BLACK), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(mNewTitle);
    }

    /**
     * Typeface.createFromAsset throws RuntimeException when the asset path is missing.
     */
    public Typeface getFont(Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-FD.ttf");

        return font;
    }

    public Typeface getFontLight(Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Light-FD.ttf");

        return font;
    }

    public Typeface getFontBold(Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-Bold-FD.ttf");

        return font;
    }

    public Typeface getFontMedium(Context context) {

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/vazir_medium.ttf");

        return font;
    }
    /**
     * Spannable String With Custom Font
     *
     * @param context  of the activity that contains the item
     * @param text the Char Sequence of Text
     * @param color color of text
     */
    public static SpannableString getSpannableString(Context context, CharSequence text, int color){
        // The given color is stored in the span alongside the asset font.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-FD.ttf");
        SpannableString mNewTitle = new SpannableString(text);
        mNewTitle.setSpan(new ColoredTypefaceSpan("", font, color), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mNewTitle;
    }    /**
     * Spannable String With Custom Font
     *
     * @param context  of the activity that contains the item
     * @param text the Char Sequence of Text
     */
    public static SpannableString getSpannableString(Context context, CharSequence text){
        // Same as the three-argument overload, with the color fixed to black.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Vazir-FD.ttf");
        SpannableString mNewTitle = new SpannableString(text);
        mNewTitle.setSpan(new ColoredTypefaceSpan("", font, Color.BLACK), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mNewTitle;
    }

    /**
     * Set gravity Right for All TextViews in ViewGroup
     * @param context of Activity
     * @param viewGroup of Parent Object
     */
    public static void setGravityRight(Context context,ViewGroup viewGroup) {


        if (context != null && viewGroup != null) {
            // Only direct children change. TextViews inside nested ViewGroups keep their gravity.
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View view = viewGroup.getChildAt(i);
               if (view instanceof TextView) {
                    ((TextView)view).setGravity(Gravity.RIGHT);
                }
            }
        }
    }
}
