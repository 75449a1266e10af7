/*
 * Single callback that reports a scroll amount dy to the implementer.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.detail;

public interface ScrollCallback {
    void scrolled(int dy);
}
