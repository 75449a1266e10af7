/*
 * Holds the data for an appreciation screen: text, an image URL, hint, rewards and reward
 * categories. Two getters substitute defaults when a field was never set. Categories fall back to
 * a new empty list, and the title falls back to a string resource read through AppHolder.context.
 */
package org.zenvevex.gamification.appreciate.models;

import org.zenvevex.belrotro.model.gamification.Reward;
import java.util.ArrayList;
import java.util.List;


import module.gamification.base.AppHolder;
import unnamed.StringIds;

public class AppreciateViewEntity {
  private String appreciate;
  private String appreciateImageUrl;
  private String appreciateTitle;
  private List<RewardCategoryViewEntity> categories;
  private String hint;
  private List<Reward> rewards;

  public String getAppreciate() {
    return appreciate;
  }

  public String getAppreciateImageUrl() {
    return appreciateImageUrl;
  }

  public List<RewardCategoryViewEntity> getCategories() {
    // A new empty list is returned on each call while the field is null, so items added to it are
    // not stored.
    return categories == null ? new ArrayList<>() : categories;
  }

  public String getHint() {
    return hint;
  }

  public List<Reward> getRewards() {
    // Unlike getCategories, this returns null when no rewards were set.
    return rewards;
  }

  public String getSubtitle() {
    // Reads the same field as getAppreciate.
    return appreciate;
  }

  public String getTitle() {
    // The default text needs AppHolder.context to be available whenever no title was set.
    return appreciateTitle == null ? AppHolder.context.getString(StringIds.defaultAppreciateTitle) : appreciateTitle;
  }

  public void setAppreciate(String appreciate) {
    this.appreciate = appreciate;
  }

  public void setAppreciateImageUrl(String appreciateImageUrl) {
    this.appreciateImageUrl = appreciateImageUrl;
  }

  public void setAppreciateTitle(String appreciateTitle) {
    this.appreciateTitle = appreciateTitle;
  }

  public void setCategories(List<RewardCategoryViewEntity> categories) {
    this.categories = categories;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

  public void setRewards(List<Reward> rewards) {
    this.rewards = rewards;
  }
}
