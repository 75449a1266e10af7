/*
 * Builds SQL that inserts or replaces the room_master_table row with id 42, storing the given
 * identity hash as a quoted literal.
 */
package unnamed;

public final class RoomMasterQueries {
    public static final RoomMasterQueries INSTANCE = new RoomMasterQueries();

    public static final String insertIdentityHash(String identityHash) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')";
    }
}
