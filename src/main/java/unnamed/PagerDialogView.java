/*
 * Overlay that shows Items in a ViewPager with a page indicator and close and previous buttons.
 * The constructor inflates the layout and wires the listeners. show builds a screen-width adapter,
 * binds the indicator, opens on the last page and adds the root to the container. hide unregisters
 * the indicator and removes the root. The prevVisible flag decides whether page changes may reveal
 * the previous button.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.zenvevex.belrotro.ui.custom.PagerIndicator;

public class PagerDialogView {
    public final Activity activity;
    public final ViewGroup container;
    public View rootView;
    public ViewPager viewPager;
    public PagerIndicator indicator;
    public MaterialButton closeButton;
    public MaterialButton prevButton;

    /**
     * Starts false, so every page change hides the previous button until setPrevVisible(true) is
     * called.
     */
    public boolean prevVisible;

    public PagerDialogView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        initViews();
    }

    /**
     * Call hide before showing again: ViewGroup.addView throws IllegalStateException when rootView
     * already has a parent.
     */
    public void show(List<Item> items) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ItemPagerAdapter adapter = new ItemPagerAdapter(displayMetrics.widthPixels, items);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The indicator's observer is registered here so adapter changes update it. hide
        // unregisters that same observer.
        viewPager.getAdapter().registerDataSetObserver(indicator.getDataObserver());
        // Opens on the last item. With three items the pager starts at position 2.
        viewPager.setCurrentItem(items.size() - 1);

        // The close button only sets GONE, so visibility is restored here for a later show.
        rootView.setVisibility(View.VISIBLE);
        container.addView(rootView);
    }

    public void hide() {
        // If show never ran there is no adapter, and only the removal happens.
        if (viewPager.getAdapter() != null) {
            if (indicator != null) {
                viewPager.getAdapter().unregisterDataSetObserver(indicator.getDataObserver());
            }
        }

        container.removeView(rootView);
    }

    public final void initViews() {
        // Inflated with no parent and not attached. Only show adds it to the container.
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.pagerDialog,
                null, false);

        viewPager = rootView.findViewById(ViewIds.viewPager);
        indicator = rootView.findViewById(ViewIds.pagerIndicator);
        closeButton = rootView.findViewById(ViewIds.closeButton);
        prevButton = rootView.findViewById(ViewIds.previousButton);


        // Close only hides the root. It stays in the container with the observer registered, so
        // hide is still needed to detach it.
        closeButton.setOnClickListener(v -> rootView.setVisibility(View.GONE));

        prevButton.setOnClickListener(v -> {
            // Clamped at 0. On the first page a click keeps the pager at page 0.
            int prevItem = Math.max(viewPager.getCurrentItem() - 1, 0);
            viewPager.setCurrentItem(prevItem);
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager.getAdapter() != null) {
                    // The button shows only off the first page and when prevVisible is set. With
                    // no adapter it is always hidden.
                    if (position == 0 || !prevVisible) {
                        prevButton.setVisibility(View.INVISIBLE);
                    } else {
                        prevButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    prevButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Fades each page's text container by its offset from the centre. At position 0 alpha is
        // 1. At -0.5 or 0.5 it is 0.5. At -1 or below, and above 1, it is 0.
        viewPager.setPageTransformer(false, (view, position) -> {
            View textContainer = view.findViewById(ViewIds.textContainer);
            if (position <= 1) {
                textContainer.setAlpha(Math.max(0, 1 - Math.abs(position)));
            } else { // For pages to the right
                textContainer.setAlpha(0);
            }
        });
    }


    /**
     * Applies at once, whatever the current page. Setting true on page 0 shows the button until
     * the next page change re-checks it.
     */
    public void setPrevVisible(boolean visible) {
        prevVisible = visible;
        prevButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * closeable is final and copied from the builder. The builder has no setters for closeable,
     * neutralText or tag, so those stay false or null unless its public fields are assigned
     * directly.
     */
    public static class Item {
        public final boolean closeable;
        public String title, message, positiveText, negativeText, neutralText, tag;
        public int iconRes;
        public View.OnClickListener primaryListener;
        public View.OnClickListener secondaryListener;
        public View.OnClickListener closeListener;

        public Item(Builder builder) {
            this.title = builder.title;
            this.message = builder.message;
            this.positiveText = builder.positiveText;
            this.negativeText = builder.negativeText;
            this.iconRes = builder.iconRes;
            this.neutralText = builder.neutralText;
            this.tag = builder.tag;
            this.closeable = builder.closeable;
            this.primaryListener = builder.primaryListener;
            this.secondaryListener = builder.secondaryListener;
            this.closeListener = builder.closeListener;
        }

        public static class Builder {
            public String title, message, positiveText, negativeText, neutralText, tag;
            public int iconRes;
            public View.OnClickListener primaryListener;
            public View.OnClickListener secondaryListener;
            public View.OnClickListener closeListener;

            public boolean closeable = false;

            public static Builder create() {
                return new Builder();
            }

            public Item build() {
                return new Item(this);
            }

            public Builder setPositiveText(String text) {
                this.positiveText = text;
                return this;
            }

            public Builder setNegativeText(String text) {
                this.negativeText = text;
                return this;
            }

            public Builder setTitle(String text) {
                this.title = text;
                return this;
            }

            public Builder setIconRes(int icon) {
                this.iconRes = icon;
                return this;
            }

            public Builder setMessage(String text) {
                this.message = text;
                return this;
            }

            public Builder setCloseListener(View.OnClickListener listener) {
                this.closeListener = listener;
                return this;
            }

            public Builder setSecondaryListener(View.OnClickListener listener) {
                this.secondaryListener = listener;
                return this;
            }

            public Builder setPrimaryListener(View.OnClickListener listener) {
                this.primaryListener = listener;
                return this;
            }
        }

        public boolean isCloseable() {
            return closeable;
        }
    }
}
