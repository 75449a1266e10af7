/*
 * Single teardown hook that repositories implement to release their resources.
 */
package org.zenvevex.belrotro.domain;

public interface BaseRepository {
    void onDestroy();
}
