/*
 * Legacy answer about a point, sent or read as JSON through Gson. It holds the metadata id, type,
 * answer text, a counter, the point's hashed id and a time stamp. Equality and hashing rest only
 * on pointHashedId.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model.legacy;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.utils.StringUtils;

public class FactResponse {

    @SerializedName("pointMetadataId")
    private String pointMetadataId;
    @SerializedName("type")
    private String type;
    @SerializedName("answer")
    private String answer;
    /**
     * Starts at 0 unless the JSON or the three-argument constructor sets it.
     */
    @SerializedName("counter")
    private int counter = 0;
    @SerializedName("pointHashedId")
    private String pointHashedId;
    @SerializedName("timestamp")
    private long timestamp;

    public FactResponse() {
    }

    public String getPointHashedId() {
        return pointHashedId;
    }

    /**
     * Equal only to another FactResponse whose pointHashedId passes StringUtils.isNotEmpty and
     * equals this one's; all other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FactResponse)){
            return false;
        }
        FactResponse factResponse = (FactResponse) obj;
        if(!StringUtils.isNotEmpty(factResponse.getPointHashedId())){
            return false;
        }
        return factResponse.getPointHashedId().equals(pointHashedId);
    }

    @Override
    public int hashCode() {
        // Uses the constant 31 * 7 = 217 plus the id's hash, so a null id gives 217. Responses
        // that equals accepts share pointHashedId and therefore hash alike.
        return 31 * 7 + (this.pointHashedId == null ? 0 : this.pointHashedId.hashCode());
    }

    /**
     * Sets only three fields. type and pointHashedId stay null and timestamp stays 0.
     */
    public FactResponse(String pointMetadataId, String answer, int counter) {
        this.pointMetadataId = pointMetadataId;
        this.answer = answer;
        this.counter = counter;
    }
}
