package org.zenvevex.gamification.pushDialogs.models.question;

import org.zenvevex.gamification.pushDialogs.models.starter.NotificationFollowupModel;

/**
 * View state of one answer option, copied from the pushed question.
 */
public class AnswerOptionViewEntity
{
    private final Long      id;
    private final String    title;

    public AnswerOptionViewEntity(NotificationFollowupModel option)
    {
        this.id = option.getId();
        this.title = option.getTitle();
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
