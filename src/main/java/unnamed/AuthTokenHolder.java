/*
 * Stores a credential and its expiry time in TokenStorage and hands the credential back once.
 * loadCredential returns it only while the stored expiry lies in the future, and clears both
 * entries after a successful load.
 */
package unnamed;

public final class AuthTokenHolder {
    public final TokenStorage storage;

    public AuthTokenHolder(TokenStorage storage) {
        this.storage = storage;
    }

    public final boolean isValid() {
        // A missing expiry counts as invalid, and so does an expiry equal to the current
        // millisecond.
        Long expiresAt = this.storage.getExpiry();
        if (expiresAt != null) {
            return expiresAt > System.currentTimeMillis();
        } else {
            return false;
        }
    }

    public final long computeExpiry(double expiresInSeconds) {
        // Fractional seconds are truncated before scaling, so 1.9 seconds adds 1000 ms.
        return System.currentTimeMillis() + 1000 * ((long)expiresInSeconds);
    }

    public final Coordinate4326 loadCredential() {
        if(isValid()) {
            CredentialRecord record = this.storage.getRecord();
            Coordinate4326 credential = record != null ? CredentialMapper.fromRecord(record) : null;
            // Clearing after a non-null result makes the credential one-shot: the next call finds
            // no expiry and returns null.
            if(credential != null)
                clear();

            return credential;
        }

        return null;
    }

    public final void clear() {
        this.storage.clearExpiry();
        this.storage.clearRecord();
    }

    public final void save(Coordinate4326 credential, double expiresInSeconds) throws IllegalArgumentException {
        long expiresAtMillis = computeExpiry(expiresInSeconds);
        // The expiry is written before the record, so if CredentialMapper.toRecord throws, the new
        // expiry is already stored.
        this.storage.setExpiry(expiresAtMillis);
        this.storage.setRecord(CredentialMapper.toRecord(credential));
    }

    public final void reset() {
        clear();
    }

}
