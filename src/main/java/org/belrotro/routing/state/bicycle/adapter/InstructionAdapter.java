/*
 * Binds a list of routing instructions to rows, each showing an HTML-formatted message and an icon
 * on a striped background. When a click listener is set at bind time, tapping a row builds a Line
 * from that instruction's positions with a default style and passes it to the listener. The night
 * flag picks between two palettes, and both setNight and setInstructions rebind every row with
 * notifyDataSetChanged.
 */
package org.belrotro.routing.state.bicycle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import com.rallevia.core.MapPosVector;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.vectorelements.Line;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.model.Instruction;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.ViewHolder> {


    public interface InstructionClickListener {
        void onClick(Line line);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView messageView;
        public ImageView iconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.container);
            messageView = itemView.findViewById(IdRes.message);
            iconView = itemView.findViewById(IdRes.icon);
        }

        /**
         * Attaches the click handler only if a listener exists at bind time, so rows bound before
         * setClickListener get no handler until they are rebound. The Line is built once per bind,
         * not once per tap.
         */
        public void setRoute(MapPosVector mapPosVector) {
            if (clickListener != null) {
                Line line = new Line(mapPosVector, new LineStyleBuilder().buildStyle());
                itemView.setOnClickListener(v -> onItemClick(line, v));
            }
        }

        /**
         * Checks again because the listener can be replaced or cleared after the row was bound.
         */
        private void onItemClick(Line line, View v) {
            if (clickListener != null) {
                clickListener.onClick(line);
            }
        }

        /**
         * Alternates backgrounds by adapter position parity, with separate day and night pairs:
         * positions 0 and 2 take the even color, 1 and 3 the odd. The icon tint is the same in
         * both modes and is multiplied over the icon.
         */
        public void applyColors() {

            int backgroundColor;
            int messageColor;
            if (night) {
                messageColor = Color.LTGRAY;
                if (getAdapterPosition() % 2 == 0) {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.instruction_even_night);
                } else {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.instruction_odd_night);
                }
            } else {
                messageColor = context.getResources().getColor(ColorRes.instruction_text_day);
                if (getAdapterPosition() % 2 == 0) {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.instruction_even_day);
                } else {
                    backgroundColor = ContextCompat.getColor(context, ColorRes.instruction_odd_day);
                }
            }
            container.setBackgroundColor(backgroundColor);
            messageView.setTextColor(messageColor);
            iconView.setColorFilter((ContextCompat.getColor(context, ColorRes.instruction_icon)), PorterDuff.Mode.MULTIPLY);
        }

    }

    /**
     * Starts empty, so getItemCount returns 0 before setInstructions is called.
     */
    public List<Instruction> instructions = new ArrayList<>();
    public InstructionClickListener clickListener;
    public Context context;
    public boolean night;

    public InstructionAdapter(Context context, boolean night) {
        this.context = context;
        this.night = night;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.instruction_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Instruction instruction = instructions.get(position);
        // Parses the message as HTML so its markup is shown as styled text.
        holder.messageView.setText(Html.fromHtml(instruction.getMessage()));
        holder.iconView.setImageResource(instruction.getIcon());
        holder.setRoute(instruction.getMapPosVector());
        holder.applyColors();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    /**
     * Keeps the given list itself rather than a copy and rebinds all rows. Later changes to that
     * list show only on the next rebind.
     */
    public void setInstructions(List<Instruction> instructions) {
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    public void setClickListener(InstructionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rebinds every row so applyColors runs again with the new palette.
     */
    public void setNight(boolean night) {
        this.night = night;
        notifyDataSetChanged();
    }
}
