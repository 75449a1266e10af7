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
     * Inflates a menu popup with up to three rows and shows it under view. z2, z3 and z4 show the
     * first, second and third row, and z picks one of two background and tint sets. The popup is
     * returned so the caller can dismiss it.
     */
    public static final PopupWindow createPopup(View view, ViewGroup viewGroup, boolean z, boolean z2, boolean z3, boolean z4, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, float f, boolean z5, boolean z6, int i) {
        Function0<Unit> function04 = function0;
        Function0<Unit> function05 = function02;
        Function0<Unit> function06 = function03;
        float f2 = f;
        int i2 = i;

        View viewInflate = LayoutInflater.from(view.getContext()).inflate(LayoutIds9.u1, viewGroup, false);
        PopupWindow popupWindow = new PopupWindow(viewInflate, -2, -2);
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
        constraintLayout.setVisibility(z2 ? 0 : 8);
        constraintLayout2.setVisibility(z3 ? 0 : 8);
        constraintLayout3.setVisibility(z4 ? 0 : 8);
        if (z) {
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
        // Each row dismisses the popup before calling its own callback: function0, function02 and
        // function03 in row order.
        constraintLayout.setOnClickListener(view2 -> dismissOnClickA(popupWindow, function04, view2));
        constraintLayout2.setOnClickListener(view3 -> dismissOnClickB(popupWindow, function05, view3));
        constraintLayout3.setOnClickListener(view4 -> dismissOnClickC(popupWindow, function06, view4));
        popupWindow.setElevation(f2);
        popupWindow.setOutsideTouchable(z5);
        popupWindow.setFocusable(z6);
        // Anchored below view with no offset; i2 is the gravity used for the alignment.
        popupWindow.showAsDropDown(view, 0, 0, i2);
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
     * Bits of i2 mark the arguments left at their defaults. Bit 4 makes z false, and 8, 16 and 32
     * show the rows. Bit 512 sets the elevation to 10, 1024 and 2048 make the popup
     * outside-touchable and focusable, and 4096 sets the gravity to 8388613. For example, i2 = 516
     * sets only bits 4 and 512. The callbacks have no default.
     */
    public static PopupWindow createPopup$default(View view, ViewGroup viewGroup, boolean z, boolean z2, boolean z3, boolean z4, Function0 function0, Function0 function02, Function0 function03, float f, boolean z5, boolean z6, int i, int i2, Object obj) {
        return createPopup(view, viewGroup, (i2 & 4) != 0 ? false : z, (i2 & 8) != 0 ? true : z2, (i2 & 16) != 0 ? true : z3, (i2 & 32) != 0 ? true : z4, function0, function02, function03, (i2 & 512) != 0 ? 10.0f : f, (i2 & 1024) != 0 ? true : z5, (i2 & 2048) != 0 ? true : z6, (i2 & 4096) != 0 ? 8388613 : i);
    }
}
