package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Shown after a place was added: the points it earned and an offer to add a photo of it. The
 * close listener gets true when the dialog closed through the add-photo button, false otherwise.
 */
public class PointScoreDialog extends Dialog {
    /**
     * Hash id of the added place.
     */
    public final String hashId;
    /**
     * Points earned; -1 when the response carried none, which hides the points line.
     */
    public final int points;

    public Consumer<Boolean> onCloseListener;
    public View.OnClickListener onAddPhotoClickListener;
    public boolean addPhotoClicked;

    public PointScoreDialog(Activity activity, String hashId, int points) {
        super(activity);
        this.hashId = hashId;
        this.points = points;
        setContentView(createContentView(activity));
        setOnDismissListener(d -> {
            if (onCloseListener != null) onCloseListener.accept(addPhotoClicked);
        });
    }

    public static PointScoreDialog create(Activity activity, String hashId, int points) {
        return new PointScoreDialog(activity, hashId, points);
    }

    public void setOnCloseListener(Consumer<Boolean> listener) {
        this.onCloseListener = listener;
    }

    public void setOnAddPhotoClickListener(View.OnClickListener listener) {
        this.onAddPhotoClickListener = listener;
    }

    private View createContentView(Activity activity) {
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText(R.string.point_score_title);
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        if (points >= 0) {
            TextView pointsText = new TextView(activity);
            pointsText.setText(activity.getString(R.string.point_score_points, points));
            pointsText.setGravity(Gravity.CENTER);
            content.addView(pointsText);
        }

        TextView message = new TextView(activity);
        message.setText(R.string.point_score_message);
        message.setGravity(Gravity.CENTER);
        content.addView(message);

        Button addPhoto = new Button(activity);
        addPhoto.setText(R.string.point_score_add_photo);
        // The flag is set before dismissing, so the close listener sees it.
        addPhoto.setOnClickListener(v -> {
            addPhotoClicked = true;
            dismiss();
            if (onAddPhotoClickListener != null) onAddPhotoClickListener.onClick(v);
        });
        content.addView(addPhoto);

        Button close = new Button(activity);
        close.setText(R.string.point_score_close);
        close.setOnClickListener(v -> dismiss());
        content.addView(close);

        return content;
    }
}
