/*
 * Reports a bottom sheet's slide offset and changes to its active state.
 */
package view.customView.bottomsheet;

public interface MultiStateBottomSheetCallback {
    void onOffsetChanged(float offset);
    void onActiveStateChanged(int state);
}
