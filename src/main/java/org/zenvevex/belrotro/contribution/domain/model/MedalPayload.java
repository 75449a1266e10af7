/*
 * Page number and player id for a medal request, built only through the two create factories,
 * since every constructor is private.
 */
package org.zenvevex.belrotro.contribution.domain.model;

public class MedalPayload {
    public int page;
    public long playerId;

    private MedalPayload() {
    }

    private MedalPayload(int page, long playerId) {
        this.page = page;
        this.playerId = playerId;
    }

    /**
     * True only for a positive playerId: create(3) stores -1 and gives false, while create(3, 42)
     * gives true.
     */
    public boolean isGuest() {
        return playerId > 0;
    }

    public static MedalPayload create(int page) {
        return new MedalPayload(page);
    }

    private MedalPayload(int page) {
        this.page = page;
        this.playerId = -1;
    }

    public static MedalPayload create(int page, long playerId) {
        return new MedalPayload(page, playerId);
    }
}
