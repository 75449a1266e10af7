/*
 * A value holder for a list of speech configs. Its equality, hash and string form all delegate to
 * that list, so two configs match when their lists are equal element by element.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TtsConfig {
    public final List<SpeechConfig> speechConfigs;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual treats two null lists as equal, which agrees with hashCode
            // returning 0 for null.
            return (obj instanceof TtsConfig) && Intrinsics.areEqual(this.speechConfigs, ((TtsConfig) obj).speechConfigs);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<SpeechConfig> speechConfigs = this.speechConfigs;
        if (speechConfigs == null) {
            // A null list hashes to 0, so equal null-list configs share a hash.
            return 0;
        }
        return speechConfigs.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "TtsConfig(speechConfigs=" + this.speechConfigs + ")";
    }

    public TtsConfig(List<SpeechConfig> speechConfigs) {
        this.speechConfigs = speechConfigs;
    }

    public final List<SpeechConfig> getSpeechConfigs() {
        return this.speechConfigs;
    }
}
