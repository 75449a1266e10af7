/*
 * Binds one result item to a list row: title, subtitle, an optional formatted value with its unit,
 * and an icon loaded by URL through Glide. The first row in the adapter gets extra top spacing,
 * and a click reports the row's adapter position to the listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultViewHolder extends BaseViewHolder {
    public ImageView icon;
    public BaseViewHolder.OnItemClickListener listener;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public TextView unitView;
    public ResultItem item;

    public ResultViewHolder(View itemView, BaseViewHolder.OnItemClickListener clickListener) {
        super(itemView);

        this.listener = clickListener;
        this.icon = (ImageView) itemView.findViewById(R.id.imageView);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.subtitleView = (TextView) itemView.findViewById(R.id.desc);
        this.valueView = (TextView) itemView.findViewById(R.id.resultValue);
        this.unitView = (TextView) itemView.findViewById(R.id.resultUnit);
    }

    /**
     * Adapter position 0 gets a 16 dp top margin and every other row gets 0, so a recycled holder
     * loses the extra space when it moves off the top.
     */
    private void updateTopMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.itemView.getLayoutParams();
        if (this.getAdapterPosition() == 0) {
            params.topMargin = ScreenUtils.dpToPx(this.itemView.getContext(), 16.0F);
        } else {
            params.topMargin = 0;
        }
        this.itemView.setLayoutParams(params);
    }

    @Override
    public void bind(ResultItem item) {
        this.item = item;

        updateTopMargin();

        titleView.setText(item.getTitle()) ;
        subtitleView.setText(item.getSubtitle());
        // A null value hides both the value and unit views; otherwise both are shown again, since
        // a recycled row may have hidden them.
        Integer value = item.getValue();
        if (value == null) {
            valueView.setVisibility(View.GONE);
            unitView.setVisibility(View.GONE);
        } else {
            valueView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
            // The formatter splits the number into a primary text and a secondary unit text; each
            // period in the primary is replaced with the Arabic decimal separator.
            FormattedValue persianValue = NumberFormatter.format(itemView.getContext(), item.getValue());
            valueView.setText(persianValue.getPrimary().replace(".", "٫"));
            unitView.setText(persianValue.getSecondary());
        }

        // Clearing first keeps a recycled row from showing the previous item's image while the new
        // one loads.
        icon.setImageDrawable(null);
        this.loadImage(item);

        // The position is read at click time, not at bind time, so it follows later shifts in the
        // list.
        this.itemView.setOnClickListener((v)->{
            this.listener.onItemClick(this.getAdapterPosition());
        });
    }

    public final void loadImage(ResultItem item) {
        // Only a URL that StringChecks judges meaningful starts a load; otherwise the icon is
        // hidden.
        if (StringChecks.isMeaningful(item.getImageUrl())) {
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(item.getImageUrl())
                    .Q0(
                            new ImageLoadListener<Drawable>() {
                                @Override
                                public boolean onImageReady(
                                    Drawable resource,
                                    Object model,
                                    ImageTarget<Drawable> target,
                                    ImageDataSource dataSource,
                                    boolean firstResource) {
                                    // Visibility is set only in these callbacks, so an icon hidden
                                    // for an earlier item stays hidden until this load succeeds;
                                    // both callbacks return false.
                                    ResultViewHolder.this.icon.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onImageFailed(
                                        ImageLoadException e,
                                        Object model,
                                        ImageTarget<Drawable> target,
                                        boolean firstResource) {
                                    ResultViewHolder.this.icon.setVisibility(View.GONE);
                                    return false;
                                }
                            }
                    )
                    .into(this.icon);
        } else {
            this.icon.setVisibility(View.GONE);
        }
    }
}
