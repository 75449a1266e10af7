/*
 * Binds a MessageModel to an ad-style card and sets title, body, action button and icon. A text
 * view is shown only when its text is present and is hidden otherwise. The click target depends on
 * which fields the model has: the button alone, the whole inherited container, or nothing. The
 * icon is loaded with Glide only when the model reports a valid icon URL.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.utils.StringUtils;

public class AdCardViewHolder extends BaseAdapterViewHolder {

    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final MaterialButton actionButton;

    public AdCardViewHolder(View itemView) {
        super(itemView);
        thumbnailView = itemView.findViewById(ViewIds.thumbnail);
        titleView = itemView.findViewById(ViewIds.title);
        iconView = itemView.findViewById(ViewIds.icon);
        subtitleView = itemView.findViewById(ViewIds.subtitle);
        actionButton = itemView.findViewById(ViewIds.actionButton);
    }

    @Override
    public void bind(MessageModel model, AdapterViewRenderer renderer) {
        super.bind(model, renderer);

        if (StringUtils.hasText(model.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(model.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (StringUtils.hasText(model.body)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(model.body);
        } else {
            subtitleView.setVisibility(View.GONE);
        }


        // Three cases: action plus button title makes only the button clickable and clears the
        // container background; action without a button title makes the whole container clickable
        // with backgroundRes; no action clears both listeners. Every branch resets both listeners,
        // because the holder is bound again for other models and a listener left over from an
        // earlier model would fire.
        if (StringUtils.hasText(model.action)) {
            if (StringUtils.hasText(model.buttonTitle)) {
                actionButton.setText(model.buttonTitle);
                actionButton.setVisibility(View.VISIBLE);

                // A click reports the container and the current model to the renderer through
                // bindView.
                actionButton.setOnClickListener(view -> renderer.bindView(container, model));
                container.setOnClickListener(null);
                container.setBackgroundResource(0);
            } else {
                actionButton.setVisibility(View.GONE);

                actionButton.setOnClickListener(null);
                container.setOnClickListener(view -> renderer.bindView(container, model));
                container.setBackgroundResource(backgroundRes);
            }
        } else {
            actionButton.setVisibility(View.GONE);

            actionButton.setOnClickListener(null);
            container.setOnClickListener(null);
            container.setBackgroundResource(0);
        }

        // The thumbnail is always clickable, even when the model has no action and the rest of the
        // card is not.
        thumbnailView.setOnClickListener(view -> renderer.bindView(container, model));

        if (model.hasValidIconUrl()) {
            iconView.setVisibility(View.VISIBLE);
            GlideImageLoader.createHolder()
                    .load(model.icon)
                    .into(iconView);
        } else {
            // The drawable is cleared as well as hidden, so an icon from a previous binding cannot
            // appear again.
            iconView.setImageDrawable(null);
            iconView.setVisibility(View.GONE);
        }
    }
}
