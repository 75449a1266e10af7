/*
 * Shows a route's turn instructions as a RecyclerView list, one row per RouteInstruction, each
 * with an optional tinted icon, an HTML message and a separator. The inner holder is non-static,
 * so it reads the adapter's context, nightMode and listener directly. setNight and update change
 * that shared state and call notifyDataSetChanged, which rebinds every visible row. Each bind
 * reapplies the text color from nightMode, so recycled holders follow the current mode.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import routing.RouteInstruction;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.FontUtils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import listeners.OnItemClickListener;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {

    public Context context;
    /**
     * Starts empty. update replaces the reference rather than copying, so the caller's list is the
     * one read on each bind.
     */
    public List<RouteInstruction> instructions;
    public OnItemClickListener listener;
    public boolean nightMode;

    public InstructionAdapter(Context context, boolean nightMode, OnItemClickListener listener) {
        this.context = context;
        instructions = new ArrayList<>();
        this.nightMode = nightMode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    public void setNight(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void update(List<RouteInstruction> instructions) {
        this.instructions = instructions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
        RouteInstruction instruction = instructions.get(position);
        int resourceId = instruction.getIcon();
        // An icon id of 0 means no icon: the image is cleared and the tint is reset to white.
        if (resourceId != 0) {
            holder.ivInstructionIcon.setImageResource(resourceId);
            int color = instruction.getColor();
            // setColorFilter with an int tints in SRC_ATOP mode, so the icon's opaque pixels take
            // the instruction's color.
            holder.ivInstructionIcon.setColorFilter(color);
        } else {
            holder.ivInstructionIcon.setImageDrawable(null);
            holder.ivInstructionIcon.setColorFilter(Color.WHITE);
        }

        // The message is parsed as HTML, so tags such as <b> render as styling. A null message
        // sets empty text, so a recycled row keeps none of its old message.
        if (instruction.getMessage() != null) {
            holder.tvInstructionMessage.setText(Html.fromHtml(instruction.getMessage()));
        } else {
            holder.tvInstructionMessage.setText("");
        }
        // The last instruction has no separator below it.
        if (position == instructions.size() - 1) {
            holder.vSeparator.setVisibility(View.GONE);
        } else {
            holder.vSeparator.setVisibility(View.VISIBLE);
        }
        // Reapplying the theme on every bind makes rows recycled before a setNight call pick up
        // the new color.
        holder.setLightTheme();
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_route_instruction, parent, false);
        return new InstructionViewHolder(view);
    }

    public class InstructionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivInstructionIcon)
        public ImageView ivInstructionIcon;
        @BindView(R.id.tvInstructionMessage)
        public TextView tvInstructionMessage;
        @BindView(R.id.vSeparator)
        public View vSeparator;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the item layout's root to be a ViewGroup.
            FontUtils.setViewsFont(context, (ViewGroup) itemView);
            setLightTheme();
            // The listener is checked only once, at holder creation. getAdapterPosition can report
            // RecyclerView.NO_POSITION (-1) while a row is being removed, and that value is passed
            // on as is.
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
            }
        }

        /**
         * Covers both modes despite its name: white text when nightMode is set, the text_dark
         * color otherwise.
         */
        public void setLightTheme() {
            int color = nightMode ? Color.WHITE : context.getResources().getColor(R.color.text_dark);
            tvInstructionMessage.setTextColor(color);
        }
    }
}
