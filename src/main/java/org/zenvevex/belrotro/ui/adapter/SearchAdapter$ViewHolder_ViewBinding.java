/*
 * Connects a SearchAdapter.ViewHolder's nine view fields to the views with matching ids in the
 * search result layout, and clears them on unbind. ButterKnife.bind finds this class by the
 * holder's binary name plus _ViewBinding. The lookups run in the constructor, so binding fails at
 * holder creation if any id is missing.
 */
package org.zenvevex.belrotro.ui.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchAdapter.ViewHolder target;

  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tvDistanceUnit, "field 'tvDistanceUnit'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.cvSearchResult = Utils.findRequiredViewAsType(source, R.id.cvSearchResult, "field 'cvSearchResult'", CardView.class);
    target.llSearchResultHolder = Utils.findRequiredViewAsType(source, R.id.llSearchResultHolder, "field 'llSearchResultHolder'", LinearLayout.class);
    // vCategoryLine is looked up as a plain View, so a view of any type with that id works, while
    // the other fields must be of the requested class.
    target.vCategoryLine = Utils.findRequiredView(source, R.id.vCategoryLine, "field 'vCategoryLine'");
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was already nulled. Nulling each field drops the
    // holder's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
    target.tvCategory = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.ivIcon = null;
    target.cvSearchResult = null;
    target.llSearchResultHolder = null;
    target.vCategoryLine = null;
  }
}
