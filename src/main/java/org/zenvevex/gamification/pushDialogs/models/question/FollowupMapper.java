package org.zenvevex.gamification.pushDialogs.models.question;

/**
 * Turns the reply to a survey answer into the follow-up the question dialog shows.
 */
public final class FollowupMapper
{
    private FollowupMapper()
    {
    }

    /**
     * A reply with no body gives an empty follow-up.
     */
    public static FollowupViewEntity map(AnswerResponseEntity response)
    {
        if (response == null)
        {
            return new FollowupViewEntity();
        }
        return new FollowupViewEntity(response.getLink(), response.getLinkTitle(), response.getDescription());
    }
}
