/*
 * Pairs a low and a high keyword string with plain getters and setters. The constructor takes the
 * low keywords first and the high keywords second.
 */
package org.zenvevex.belrotro.model.gamification;

public class CategoryFts {

    public String highKeyWords;

    public String lowKeyWords;

    public CategoryFts(String lowKeyWords, String highKeyWords) {
        this.lowKeyWords = lowKeyWords;
        this.highKeyWords = highKeyWords;
    }

    public String getHighKeyWords() {
        return highKeyWords;
    }

    public String getLowKeyWords() {
        return lowKeyWords;
    }

    public void setHighKeyWords(String highKeyWords) {
        this.highKeyWords = highKeyWords;
    }

    public void setLowKeyWords(String lowKeyWords) {
        this.lowKeyWords = lowKeyWords;
    }
}
