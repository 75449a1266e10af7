package org.zenvevex.belrotro.addpoint.ui.workingHours.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Spinner adapter over the working-hour labels. The row picked last (selectedPosition, set by the
 * owning row view) is shown in bold in the drop-down list.
 */
public class HourAdapter extends ArrayAdapter<String> {
    public int selectedPosition = -1;

    public HourAdapter(@NonNull Context context, int resource, @NonNull List<String> hours) {
        super(context, resource, hours);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
