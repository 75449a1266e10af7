/*
 * Base RecyclerView holder for content rows; subclasses implement bind, which receives the item
 * together with the launchers and tasks a row may use to start actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ContentViewHolder extends RecyclerView.ViewHolder {
    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(InfoboxItem item, ResultLauncher<Bundle> bundleLauncher, ResultLauncher<String> textLauncher, Task<Coordinate4326> locationTask, Task<AppCompatActivity> activityTask, Task<Boolean> yesTask, Task<Integer> rateTask);
}
