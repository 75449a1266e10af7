/*
 * Holds one reward category: a title, a total score kept as text, and its reward details, which
 * read as a new empty list when unset.
 */
package org.zenvevex.gamification.appreciate.models;

import org.zenvevex.belrotro.model.gamification.Reward;
import java.util.ArrayList;
import java.util.List;

public class RewardCategoryViewEntity {

  private List<Reward> details;
  private String title;
  private String totalScore;

  public List<Reward> getDetails() {
    return details == null ? new ArrayList<>() : details;
  }

  public String getTitle() {
    return title;
  }

  public String getTotalScore() {
    return totalScore;
  }

  public void setDetails(List<Reward> details) {
    this.details = details;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotalScore(String totalScore) {
    this.totalScore = totalScore;
  }
}
