package org.zenvevex.gamification.pushDialogs.models.repository;

/**
 * Fire-and-forget logging: callers get no result and should call dispose when finished.
 */
public interface LogRepository
{
    /**
     * Call login recommendation view log request
     * @param userId user id
     */
    void sendViewLoginRecommendationLog(String userId);

    /**
     * Disposes the repository operations
     */
    void dispose();
}
