/*
 * Gson-mapped cue holding a text and a sound name. normalizeText requires a non-null text; it
 * trims the text and pads it with one space on each side, so "  hi " becomes " hi ", and a
 * repeated call gives the same result.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SpeechCue {
    @SerializedName("text")
    private String text;
    @SerializedName("sound")
    private String sound;

    public void normalizeText() {
        this.text = this.text.trim();
        this.text = ' ' + this.text + ' ';
    }

    public String getSound() {
        return this.sound;
    }

    public String getText() {
        return this.text;
    }
}
