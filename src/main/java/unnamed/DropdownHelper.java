/*
 * Attaches a popup list of strings to an anchor view: the popup is set up at once but only opens
 * when the anchor is clicked, and choosing an item forwards the click to the caller's listener and
 * closes the popup.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import org.belrotro.utils.UiUtils;

public class DropdownHelper {
    public static void showDropdown(View anchorView, List<String> items, AdapterView.OnItemClickListener listener) {
        // Null or empty items, or no anchor, leave the anchor untouched, with no visibility change
        // and no click listener.
        if (items == null || items.isEmpty() || anchorView == null) {
            return;
        }
        anchorView.setVisibility(View.VISIBLE);
        Context context = anchorView.getContext();
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(anchorView.getContext(), ColorAndDrawableRes.dropdownBackground));
        listPopupWindow.setModal(true);
        listPopupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        listPopupWindow.setDropDownGravity(Gravity.START);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, LayoutIds10.dropdownItem, items);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(anchorView);
        // Width comes from measuring the adapter's rows with UiUtils.measureContentWidth, not from
        // the anchor's width.
        listPopupWindow.setContentWidth(UiUtils.measureContentWidth(adapter, context));
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The caller's listener runs first, then the popup closes.
            listener.onItemClick(parent, view, position, id);
            listPopupWindow.dismiss();
        });
        // setOnClickListener replaces any earlier listener, so calling this again on the same
        // anchor leaves only the newest popup reachable.
        anchorView.setOnClickListener(view -> {
            if (!listPopupWindow.isShowing()) {
                listPopupWindow.show();
            }
        });
    }
}
