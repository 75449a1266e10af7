/*
 * Collects answers to fact checks together with a finished flag, serialized under "isFinished" and
 * "factResponses".
 */
package org.zenvevex.belrotro.model.gamification;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.model.checkTheFact.FactResponse;
import com.google.gson.annotations.SerializedName;

public class ValidationAnswer {

    @SerializedName("isFinished")
    private Boolean isFinished;

    @SerializedName("factResponses")
    private final List<FactResponse> factResponses;

    /**
     * Starts unfinished with an empty list; the list field is final, so only its contents change.
     */
    public ValidationAnswer() {
        isFinished = false;
        factResponses = new ArrayList<>();
    }

    public void addAnswer(FactResponse factResponse) {
        // An answer equal to one already held replaces it at the same index, so repeated answers
        // per FactResponse.equals keep the size unchanged.
        if (factResponses.contains(factResponse)) {
            factResponses.set(factResponses.indexOf(factResponse), factResponse);
        } else {
            factResponses.add(factResponse);
        }
    }

    public Boolean getFinished() {
        return isFinished;
    }

    public int getSize() {
        return factResponses.size();
    }

    public boolean isEmpty() {
        return factResponses.isEmpty();
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }
}
