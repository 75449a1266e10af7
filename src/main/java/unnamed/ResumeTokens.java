/*
 * Holds one shared Tag constant created with the label RESUME_TOKEN.
 */
package unnamed;

public final class ResumeTokens {
    public static final Tag resumeToken = new Tag("RESUME_TOKEN");
}
