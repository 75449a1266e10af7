/*
 * Holds one activity row's views and fills them from an ActivityModel each time the RecyclerView
 * binds a position. The constructor binds the annotated fields once; bind then sets the title,
 * subtitle, icon and the date, status, like and view entries of the model's detail map. Because
 * holders are reused across rows, bind resets every text, padding and drawable it touches so
 * nothing carries over from the previous item.
 */
package org.zenvevex.belrotro.ui.profile.userActivities;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.Map;

import org.zenvevex.belrotro.model.profile.ActivityModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.utils.CollectionUtils;
import org.belrotro.utils.UiUtils;
import com.bumptech.glide.Glide;
import org.zenvevex.belrotro.utils.StringUtils;

/**
 * ActivityItemHolder is a adapter holder for bind view references and binding data to view into
 * recycler view.
 */
public class ActivityItemHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.activityIcon) public ImageView activityIcon;
  @BindView(R.id.activityTitle) public TextView activityTitle;
  @BindView(R.id.activityAddress) public TextView activityAddress;
  @BindView(R.id.detailLayout) public LinearLayout detailLayout;
  @BindView(org.belrotro.utils.R.id.time) public TextView time;
  @BindView(R.id.first) public TextView first;
  @BindView(R.id.second) public TextView second;

  /**
   * Constructor with super view create
   *
   * @param itemView view to bind
   */
  public ActivityItemHolder(View itemView) {
    super(itemView);
    // ButterKnife.bind fills the @BindView fields through the matching
    // ActivityItemHolder_ViewBinding class; bind must not run before this.
    ButterKnife.bind(this, itemView);
  }

  /**
   * Construct details and information of a list object into list
   *
   * @param model activity instance for current position
   */
  public void bind(ActivityModel model) {
    activityTitle.setText(model.getTitle());
    activityAddress.setText(model.getSubTitle());
    Glide.with(itemView.getContext()).load(model.getIcon()).into(activityIcon);
    Map<String, String> details = model.getMap();
    // A null map becomes an empty one, so the later get calls return null instead of throwing.
    if (details == null) details = Collections.emptyMap();
    if (!CollectionUtils.isNotEmpty(details.entrySet())) details = Collections.emptyMap();
    String detailsDate = details.get("date");
    if (StringUtils.isNotEmpty(detailsDate)) {
      time.setText(detailsDate);
      time.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the time view's space, so rows with and without a date
      // keep the same layout.
      time.setVisibility(View.INVISIBLE);
    }
    String firstString = "";
    String secondString = "";
    Drawable firstIcon = null;
    Drawable secondIcon = null;
    int firstPadding = 0;
    int firstDrawablePadding = 0;
    int secondDrawablePadding = UiUtils.dpToPx(itemView.getContext(), 5.0F);
    String status = details.get("status");
    String viewCount = details.get("view");
    String likeCount = details.get("like");

    // status wins over likeCount: with {status: "Done", like: "4"} the first view shows Done with
    // no icon and the dpToPx(5.0F) right padding; the like icon appears only when status is empty.
    if (StringUtils.isNotEmpty(status)) {
      firstString = status;
      firstPadding = secondDrawablePadding;
    } else if (StringUtils.isNotEmpty(likeCount)) {
      firstIcon = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_like);
      firstPadding = secondDrawablePadding;
      firstDrawablePadding = secondDrawablePadding;
      firstString = likeCount;
    }
    if (StringUtils.isNotEmpty(viewCount)) {
      secondIcon = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_view);
      secondString = viewCount;
    } else {
      // With no view count the second view gets empty text, no drawable and zero drawable padding,
      // clearing what a recycled row showed.
      secondDrawablePadding = 0;
    }
    first.setText(Html.fromHtml(firstString));
    first.setPadding(0, 0, firstPadding, 0);
    first.setCompoundDrawablePadding(firstDrawablePadding);
    first.setCompoundDrawablesWithIntrinsicBounds(null, null, firstIcon, null);

    second.setText(Html.fromHtml(secondString));
    second.setCompoundDrawablePadding(secondDrawablePadding);
    second.setCompoundDrawablesWithIntrinsicBounds(null, null, secondIcon, null);
  }
}
