/*
 * Callback for a tapped inbox item with its id, position and optional visibility.
 */
package org.zenvevex.belrotro.inbox.view.adapter.interfaces;

import androidx.annotation.Nullable;

public interface InboxMessageListClickListener {
    void itemClicked(Long id, int position, @Nullable String visibility);
}
