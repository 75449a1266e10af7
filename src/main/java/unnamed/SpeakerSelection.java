package unnamed;

/**
 * The voice chosen for spoken guidance, as the settings keep it.
 */
public final class SpeakerSelection {
    public final Speaker speaker;

    public SpeakerSelection(Speaker speaker) {
        this.speaker = speaker;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    /**
     * A voice package, known by its name (also its id, e.g. "Manizheh").
     */
    public static final class Speaker {
        public final String name;

        public Speaker(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
