/*
 * Lists route instructions in a RecyclerView, one row per Instruction with its HTML-formatted
 * message and its icon. Each row is coloured by whether its position is even or odd and by a day
 * or night flag. The outer adapter owns the list, context, night flag and click listener, and the
 * inner view holder reads them each time it binds a row. During a bind the holder fills in text
 * and icon, turns the instruction's position vector into a default-styled Line and, when a
 * listener exists, makes the row hand that Line to it on click. Swapping the list or toggling the
 * night flag redraws all rows.
 */
package org.belrotro.routing.state.motorcycle.adapter;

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

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {
    public List<Instruction> instructions = new ArrayList<>();
    public Context context;
    public InstructionClickListener clickListener;
    public boolean night;

    public InstructionAdapter(Context context, boolean night) {
        this.context = context;
        this.night = night;
    }

    @NonNull
    @Override
    public InstructionAdapter.InstructionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching to RecyclerView, and the inflated layout
        // has to provide the layout, message and icon ids.
        return new InstructionAdapter.InstructionViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.instruction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InstructionAdapter.InstructionViewHolder holder, int position) {
        Instruction instruction = instructions.get(position);
        // Html.fromHtml turns markup in the message into styled text instead of showing the tags.
        holder.message.setText(Html.fromHtml(instruction.getMessage()));
        holder.icon.setImageResource(instruction.getIcon());
        // A row only gets its click handler if a listener already exists at bind time, so call
        // setClickListener before the list is shown or force a rebind afterwards.
        holder.bindRoute(instruction.getMapPosVector());
        holder.applyColors();
    }

    public void setClickListener(InstructionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setInstructions(List<Instruction> instructions) {
        // The list is stored by reference without a copy, so changes the caller makes later appear
        // only after another notify.
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    public void setNight(boolean night) {
        this.night = night;
        // Rebinding all rows is what reruns applyColors, so visible rows switch palette at once.
        notifyDataSetChanged();
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView message;
        public ImageView icon;

        public InstructionViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(IdRes.instruction_layout);
            message = itemView.findViewById(IdRes.instruction_message);
            icon = itemView.findViewById(IdRes.instruction_icon);
        }

        private void onItemClick(Line line,View view){
            if (clickListener != null) clickListener.onClick(line);
        }

        public void bindRoute(MapPosVector mapPosVector) {
            if (clickListener != null){
                Line line = new Line(mapPosVector, new LineStyleBuilder().buildStyle());
                itemView.setOnClickListener(view -> onItemClick(line,view));
            }
        }

        public void applyColors() {
            int primaryText;
            int backgroundColor;
            if (night) {
                primaryText = Color.LTGRAY;
                // Parity decides the shade, for example positions 0, 1 and 2 give even, odd and
                // even. A position of -1 yields -1 % 2 == -1 and therefore the odd shade.
                backgroundColor = getAdapterPosition() % 2 == 0 ? ContextCompat.getColor(context, ColorRes.night_row_even) : ContextCompat.getColor(context, ColorRes.night_row_odd);
            } else {
                primaryText = context.getResources().getColor(ColorRes.day_text);
                backgroundColor = getAdapterPosition() % 2 == 0 ? ContextCompat.getColor(context, ColorRes.day_row_even) : ContextCompat.getColor(context, ColorRes.day_row_odd);
            }
            layout.setBackgroundColor(backgroundColor);
            message.setTextColor(primaryText);
            // The icon is multiplied by one tint colour whatever the mode.
            icon.setColorFilter(ContextCompat.getColor(context, ColorRes.icon_tint), PorterDuff.Mode.MULTIPLY);
        }
    }
    public interface InstructionClickListener {
        void onClick(Line line);
    }
}
