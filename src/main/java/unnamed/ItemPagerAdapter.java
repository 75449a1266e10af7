package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.List;

/**
 * Pages of a PagerDialogView: one page per Item, each as wide as the given width. A button
 * without text is hidden.
 */
public class ItemPagerAdapter extends PagerAdapter {
    public final int pageWidth;
    public final List<PagerDialogView.Item> items;

    public ItemPagerAdapter(int pageWidth, List<PagerDialogView.Item> items) {
        this.pageWidth = pageWidth;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerDialogView.Item item = items.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(LayoutIds.pagerDialogItem, container, false);
        page.getLayoutParams().width = pageWidth;

        ImageView image = page.findViewById(ViewIds.pagerItemImage);
        if (item.iconRes != 0) {
            image.setImageResource(item.iconRes);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) page.findViewById(ViewIds.pagerItemTitle)).setText(item.title);
        ((TextView) page.findViewById(ViewIds.pagerItemMessage)).setText(item.message);
        bindButton(page.findViewById(ViewIds.pagerItemPositive), item.positiveText, item.primaryListener);
        bindButton(page.findViewById(ViewIds.pagerItemNegative), item.negativeText, item.secondaryListener);

        container.addView(page);
        return page;
    }

    public final void bindButton(MaterialButton button, String text, View.OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(listener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
