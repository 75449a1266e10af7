package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

/**
 * One reward of a contribution: its title and the points it gives. The appreciate screens use it
 * both for the rewards list and for the details of each reward category.
 */
public class Reward {
    @SerializedName("title")
    private String title;
    @SerializedName("amount")
    private int amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
