/*
 * One answer to a fact question, which Gson sends with the point ids, type, elapsed time, answer
 * and a counter. Equality and hashing rest on pointHashedId alone, so hash-based collections treat
 * answers for the same point as one entry.
 */
package org.zenvevex.belrotro.model.checkTheFact;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.utils.StringUtils;

public class FactResponse {

	@SerializedName("pointMetadataId")
	private String pointMetadataId;
	@SerializedName("pointHashedId")
	private String pointHashedId;
	@SerializedName("type")
	private String type;
	@SerializedName("timestamp")
	private long timestamp;
	@SerializedName("answer")
	private String answer;
	@SerializedName("counter")
	private int counter;

	public FactResponse() {
	}

	public FactResponse(String pointMetadataId, String answer, int counter) {
		this.pointMetadataId = pointMetadataId;
		this.answer = answer;
		this.counter = counter;
	}

	/**
	 * Returns false when the other object has no hashed id, meaning null or empty per StringUtils.
	 * Otherwise it compares the other object's id with this one's.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FactResponse)) {
			return false;
		}
		FactResponse factResponse = (FactResponse) obj;
		if (!StringUtils.isNotEmpty(factResponse.getPointHashedId())) {
			return false;
		}
		return factResponse.getPointHashedId().equals(pointHashedId);
	}

	public String getAnswer() {
		return answer;
	}

	public String getPointHashedId() {
		return pointHashedId;
	}

	@Override
	public int hashCode() {
		// 217 plus the id's hash, or 217 when the id is null, matching equals, which looks only at
		// pointHashedId.
		return (217 + (pointHashedId == null ? 0 : pointHashedId.hashCode()));
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setPointHashedId(String pointHashedId) {
		this.pointHashedId = pointHashedId;
	}

	public void setPointMetadataId(String pointMetadataId) {
		this.pointMetadataId = pointMetadataId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

}
