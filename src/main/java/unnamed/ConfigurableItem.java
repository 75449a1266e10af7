/*
 * KeyStoreLoader subclass that also holds an ItemCallback. setCallback stores it and returns this,
 * so calls can be chained.
 */
package unnamed;

public abstract class ConfigurableItem<T extends ItemBase> extends KeyStoreLoader<T> {
    public ItemCallback callback;

    public ConfigurableItem(CryptoProvider cryptoProvider) {
        super(cryptoProvider);
    }

    public ConfigurableItem<T> setCallback(ItemCallback itemCallback) {
        this.callback = itemCallback;
        return this;
    }
}
