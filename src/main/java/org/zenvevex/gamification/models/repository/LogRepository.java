/*
 * Declares sending the login-recommendation view log for a uid and releasing held resources.
 */
package org.zenvevex.gamification.models.repository;

public interface LogRepository {

	void sendViewLoginRecommendationLog(String uid);

	void dispose();
}
