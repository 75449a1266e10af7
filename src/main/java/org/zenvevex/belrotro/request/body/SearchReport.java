package org.zenvevex.belrotro.request.body;

import com.google.gson.annotations.SerializedName;

/**
 * The search result the user chose, and its position in the list.
 */
public class SearchReport {
    @SerializedName("resultId")
    public final String resultId;
    @SerializedName("index")
    public final int index;

    public SearchReport(String resultId, int index) {
        this.resultId = resultId;
        this.index = index;
    }
}
