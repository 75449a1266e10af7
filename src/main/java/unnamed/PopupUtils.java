package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import kotlin.Unit;

public final class PopupUtils {
    /**
     * Inflates a menu popup with up to three rows and shows it under view. showFirstRow,
     * showSecondRow and showThirdRow show the first, second and third row, and dark picks one of
     * two background and tint sets. The popup is returned so the caller can dismiss it.
     */
    public static final PopupWindow createPopup(View view, ViewGroup viewGroup, boolean dark, boolean showFirstRow, boolean showSecondRow, boolean showThirdRow, Function0<Unit> onFirstRowClick, Function0<Unit> onSecondRowClick, Function0<Unit> onThirdRowClick, float elevation, boolean outsideTouchable, boolean focusable, int gravity) {
        View viewInflate = LayoutInflater.from(view.getContext()).inflate(LayoutIds9.u1, viewGroup, false);
        PopupWindow popupWindow = new PopupWindow(viewInflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(ViewIds.v8);
        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate.findViewById(ViewIds.Y3);
        ImageView imageView = (ImageView) viewInflate.findViewById(ViewIds.X3);
        TextView textView = (TextView) viewInflate.findViewById(ViewIds.d4);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate.findViewById(ViewIds.n3);
        ImageView imageView2 = (ImageView) viewInflate.findViewById(ViewIds.m3);
        TextView textView2 = (TextView) viewInflate.findViewById(ViewIds.o3);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) viewInflate.findViewById(ViewIds.ra);
        ImageView imageView3 = (ImageView) viewInflate.findViewById(ViewIds.qa);
        TextView textView3 = (TextView) viewInflate.findViewById(ViewIds.sa);
        constraintLayout.setVisibility(showFirstRow ? View.VISIBLE : View.GONE);
        constraintLayout2.setVisibility(showSecondRow ? View.VISIBLE : View.GONE);
        constraintLayout3.setVisibility(showThirdRow ? View.VISIBLE : View.GONE);
        if (dark) {
            linearLayout.setBackgroundResource(ResourceIds4.y2);
            imageView.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
            textView.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
            imageView2.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
            textView2.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
            imageView3.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
            textView3.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.f1));
        } else {
            linearLayout.setBackgroundResource(ResourceIds4.B2);
            imageView.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
            textView.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
            imageView2.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
            textView2.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
            imageView3.setColorFilter(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
            textView3.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds3.y1));
        }
        // Each row dismisses the popup before calling its own callback: onFirstRowClick,
        // onSecondRowClick and onThirdRowClick in row order.
        constraintLayout.setOnClickListener(view2 -> dismissOnClickA(popupWindow, onFirstRowClick, view2));
        constraintLayout2.setOnClickListener(view3 -> dismissOnClickB(popupWindow, onSecondRowClick, view3));
        constraintLayout3.setOnClickListener(view4 -> dismissOnClickC(popupWindow, onThirdRowClick, view4));
        popupWindow.setElevation(elevation);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setFocusable(focusable);
        // Anchored below view with no offset; gravity is used for the alignment.
        popupWindow.showAsDropDown(view, 0, 0, gravity);
        return popupWindow;
    }

    public static void dismissOnClickC(PopupWindow popupWindow, Function0<Unit> function0, View view) {
        popupWindow.dismiss();
        function0.invoke();
    }

    public static void dismissOnClickA(PopupWindow popupWindow, Function0<Unit> function0, View view) {
        popupWindow.dismiss();
        function0.invoke();
    }

    public static void dismissOnClickB(PopupWindow popupWindow, Function0<Unit> function0, View view) {
        popupWindow.dismiss();
        function0.invoke();
    }

    /**
     * Bits of mask mark the arguments left at their defaults. Bit 4 makes dark false, and 8, 16 and
     * 32 show the rows. Bit 512 sets the elevation to 10, 1024 and 2048 make the popup
     * outside-touchable and focusable, and 4096 sets the gravity to 8388613. For example, mask = 516
     * sets only bits 4 and 512. The callbacks have no default.
     */
    public static PopupWindow createPopup$default(View view, ViewGroup viewGroup, boolean dark, boolean showFirstRow, boolean showSecondRow, boolean showThirdRow, Function0 onFirstRowClick, Function0 onSecondRowClick, Function0 onThirdRowClick, float elevation, boolean outsideTouchable, boolean focusable, int gravity, int mask, Object marker) {
        return createPopup(view, viewGroup, (mask & 4) != 0 ? false : dark, (mask & 8) != 0 ? true : showFirstRow, (mask & 16) != 0 ? true : showSecondRow, (mask & 32) != 0 ? true : showThirdRow, onFirstRowClick, onSecondRowClick, onThirdRowClick, (mask & 512) != 0 ? 10.0f : elevation, (mask & 1024) != 0 ? true : outsideTouchable, (mask & 2048) != 0 ? true : focusable, (mask & 4096) != 0 ? 8388613 : gravity);
    }
}
