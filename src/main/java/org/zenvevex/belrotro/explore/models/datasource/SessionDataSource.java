package org.zenvevex.belrotro.explore.models.datasource;

/**
 * The stored explore session and whether it was written for an anonymous user.
 */
public interface SessionDataSource {
    String getSession();

    void setSession(String session);

    boolean isAnonymous();

    void setAnonymous(boolean anonymous);
}
