/*
 * Source of UUIDs; each next call returns one, annotated as non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.UUID;

public interface UuidGenerator {
    @NonNull
    UUID next();
}
