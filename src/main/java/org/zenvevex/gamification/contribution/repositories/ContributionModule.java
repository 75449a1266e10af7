package org.zenvevex.gamification.contribution.repositories;

import javax.inject.Provider;

/**
 * The contributions' part of the application graph.
 */
public interface ContributionModule {
    Provider<ContributionRepository> getProvider();
}
