/*
 * A bridge for the default arguments of generateVoiceFile. Bits in bitMask mark omitted arguments,
 * which are replaced before the service is called. A non-null marker denotes a super call and is
 * rejected.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class VoiceFileGeneratorKt {
    static {
        // Forces initialization of the service's companion.
        VoiceService.Companion companion = VoiceService.Companion;
    }

    public static Object generateVoiceFile$default(VoiceService voiceService, String text, String fileName, long timeoutMs, Continuation continuation, int bitMask, Object marker) {
        // A non-null marker is refused and null is returned without calling the service.
        if (marker != null) {
            UnsupportedCalls.fail("Super calls with default arguments not supported in this target, function: generateVoiceFile");
            return null;
        } else {
            // Bit 2 clears fileName and bit 4 sets a 2500 ms timeout; mask 6 applies both
            // defaults, and mask 0 keeps the caller's values. text has no default, so bit 1 is not
            // checked.
            if ((bitMask & 2) != 0) {
                fileName = (String)null;
            }

            if ((bitMask & 4) != 0) {
                timeoutMs = 2500L;
            }

            return voiceService.generateVoiceFile(text, fileName, timeoutMs, continuation);
        }
    }
}
