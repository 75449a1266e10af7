/*
 * Shows a list of public transport instructions as RecyclerView rows, each with a tinted line
 * icon, an HTML message and a background that alternates by row parity. The day or night flag is
 * shared by all rows and picks the icon tint, the message variant and the colors. A click on a row
 * passes that instruction's routing line to the registered listener.
 */
package org.belrotro.routing.state.bus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.vectorelements.Line;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.publictransportation.PublicTransportationInstruction;

import ye.ColorRes;
import ye.IdRes;
import ye.LayoutRes;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {

    /**
     * Starts empty and is replaced wholesale by setInstructions; it must not be null, since
     * getItemCount calls size() on it.
     */
    public List<PublicTransportationInstruction> instructions;
    public Context context;
    public boolean night;
    /**
     * Read at bind time, so set it before the rows are bound; rows bound earlier get no click
     * handler until they are rebound.
     */
    public InstructionClickListener clickListener;

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView messageView;
        public ImageView iconView;

        public InstructionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(IdRes.w);
            this.messageView = itemView.findViewById(IdRes.E);
            this.iconView = itemView.findViewById(IdRes.Y);
        }

        private void dispatchClick(final Line line, View v) {
            // The null check is repeated here because the listener field can change between
            // binding and the click.
            if (clickListener != null) clickListener.onClick(line);
        }

        public void bindLine(final Line line) {
            if (clickListener != null) {
                // The lambda captures this row's line, so a recycled row reports the line of its
                // latest bind.
                itemView.setOnClickListener(v -> dispatchClick(line, v));
            }
        }

        // Alternates row background colors by position, using night or day palette.
        public void applyColors() {

            int colorText, colorBackground;

            if (night) {
                colorText = Color.LTGRAY;
                // Parity comes from the adapter position, so rows 0 and 2 use the first color and
                // rows 1 and 3 use the second. NO_POSITION (-1) gives a remainder of -1 in Java
                // and falls to the second color.
                if (getAdapterPosition() % 2 == 0) {
                    colorBackground = ContextCompat.getColor(context, ColorRes.M);
                } else {
                    colorBackground = ContextCompat.getColor(context, ColorRes.O);
                }
            } else {
                colorText = context.getResources().getColor(ColorRes.P0);
                if (getAdapterPosition() % 2 == 0) {
                    colorBackground = ContextCompat.getColor(context, ColorRes.N);
                } else {
                    colorBackground = ContextCompat.getColor(context, ColorRes.P);
                }
            }

            container.setBackgroundColor(colorBackground);
            messageView.setTextColor(colorText);
        }
    }

    public InstructionAdapter(Context context, boolean night) {
        this.context = context;
        instructions = new ArrayList<>();
        this.night = night;
    }

    @NonNull
    @Override
    public InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        View view = inflater.inflate(LayoutRes.G, viewGroup, false);
        return new InstructionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstructionViewHolder viewHolder, int position) {

        PublicTransportationInstruction instruction = instructions.get(position);

        int icon = instruction.getIcon();

        // An icon of 0 is not a resource id, so the image is cleared; the tint is still reset so a
        // recycled row does not keep the previous line's color.
        if (icon != 0) {
            viewHolder.iconView.setImageResource(icon);
            int color = instruction.getColorSet().getLineColor(night);
            viewHolder.iconView.setColorFilter(color);
        } else {
            viewHolder.iconView.setImageDrawable(null);
            viewHolder.iconView.setColorFilter(Color.WHITE);
        }

        String textMessage = instruction.getMessage(night);
        // A null message clears the text so a recycled row does not keep the old message.
        if (textMessage != null)
            viewHolder.messageView.setText(Html.fromHtml(textMessage));
        else
            viewHolder.messageView.setText("");

        viewHolder.bindLine(instruction.getRoutingLine());
        // Called after bindLine, once the holder is bound to this position, because the colors
        // depend on getAdapterPosition().
        viewHolder.applyColors();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    public void setInstructions(List<PublicTransportationInstruction> instructions) {
        // The adapter keeps the given list itself, and notifyDataSetChanged makes every visible
        // row rebind.
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    public void setNight(boolean night) {
        this.night = night;
        // A full rebind is needed because the icon tint, the message and the row colors all read
        // the flag at bind time.
        notifyDataSetChanged();
    }

    public interface InstructionClickListener {
        void onClick(Line result);
    }

    public void setClickListener(InstructionClickListener listener) {
        // Does not trigger a rebind, so rows bound before this call keep their previous click
        // handling.
        this.clickListener = listener;
    }
}
