/*
 * A Gson-serializable survey reply built from a payload. It wraps the payload in a SurveyAnswer
 * and copies its link-clicked flag, and the JSON keys come from the SerializedName annotations.
 */
package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class SurveyResponse implements Serializable {
  @SerializedName("answer")
  private SurveyAnswer answer;
  @SerializedName("linkClicked")
  private Boolean linkClicked;

  public SurveyResponse(SurveyPayload payload) {
    this.answer = new SurveyAnswer(payload);
    this.linkClicked = payload.isLinkClicked();
  }

  public SurveyAnswer getAnswer() {
    return answer;
  }
}
