/*
 * Forwards the driving control's four callbacks to the free-driving host listener under new names:
 * a height change goes to onIndexChanged, the button to onRecenterRequested, the secondary click
 * to onBack and the primary click to onDismiss.
 */
package unnamed;

public final class DrivingListenerAdapter implements DrivingControlFragment.DrivingControlListener {
    /**
     * May be null when the activity does not implement the listener, and every callback then does
     * nothing.
     */
    public final FreeDrivingFragment.Listener listener;

    public DrivingListenerAdapter(
            FreeDrivingFragment.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onHeightChanged(int index) {
        FreeDrivingFragment.Listener hostListener = this.listener;
        if (hostListener != null) {
            hostListener.onIndexChanged(index);
        }
    }

    @Override
    public void onButtonClick() {
        FreeDrivingFragment.Listener hostListener = this.listener;
        if (hostListener != null) {
            hostListener.onRecenterRequested();
        }
    }

    @Override
    public void onSecondaryClick() {
        FreeDrivingFragment.Listener hostListener = this.listener;
        if (hostListener != null) {
            hostListener.onBack();
        }
    }

    @Override
    public void onPrimaryClick() {
        FreeDrivingFragment.Listener hostListener = this.listener;
        if (hostListener != null) {
            hostListener.onDismiss();
        }
    }
}
