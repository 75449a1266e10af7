/*
 * A callback extending erc.b that receives a ps7 search value through onSearchEvent.
 */
package unnamed;

@vi5
public interface SearchCallback extends erc.b {
    void onSearchEvent(ps7 search);
}
