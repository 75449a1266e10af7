package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Rows of the user's action history: the action's image, its text, how long ago, and its score.
 */
public class ActionsAdapter extends ArrayAdapter<ActionsAdapter.ActionItem> {

    public ActionsAdapter(Context context) {
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View row, @NonNull ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.item_my_action, parent, false);
        }
        ActionItem item = getItem(position);
        Glide.with(getContext()).load(item.image).into((ImageView) row.findViewById(R.id.ivActionImage));
        ((TextView) row.findViewById(R.id.tvActionText)).setText(item.text);
        ((TextView) row.findViewById(R.id.tvActionTime)).setText(item.time);
        ((TextView) row.findViewById(R.id.tvActionScore)).setText(item.score);
        return row;
    }

    /** One history row. */
    public static class ActionItem {
        public final String image;
        public final String text;
        public final String time;
        public final String score;

        public ActionItem(String image, String text, String time, String score) {
            this.image = image;
            this.text = text;
            this.time = time;
            this.score = score;
        }
    }
}
