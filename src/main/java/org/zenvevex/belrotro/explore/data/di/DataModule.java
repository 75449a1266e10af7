/*
 * Declares which data-layer class backs each explore repository, through abstract methods that
 * take an implementation and return its domain interface. ExploreRepositoryImpl, LogRepositoryImpl
 * and PhotoRepositoryImpl stand behind ExploreRepository, LogRepository and PhotoRepository, and
 * no method has a body.
 */
package org.zenvevex.belrotro.explore.data.di;

import org.zenvevex.belrotro.explore.data.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.data.LogRepositoryImpl;
import org.zenvevex.belrotro.explore.data.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public abstract class DataModule {
    public abstract ExploreRepository provideExploreRepository(ExploreRepositoryImpl impl);

    public abstract LogRepository provideLogRepository(LogRepositoryImpl impl);

    public abstract PhotoRepository providePhotoRepository(PhotoRepositoryImpl impl);
}
