/*
 * FeatureToggle that forwards every call to a PreferenceStore; for availability it also tells the
 * store whether the current language setting equals "fa".
 */
package unnamed;

public final class ProxySettings implements FeatureToggle {
	public final PreferenceStore delegate;

	public ProxySettings(PreferenceStore store) {
		super();
		delegate = store;
	}

	@Override
	public boolean isEnabled() {
		return delegate.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

	@Override
	public void setConsent(boolean consent) {
		delegate.setConsent(consent);
	}

	@Override
	public boolean isAvailable() {
		return delegate.isAvailable(ObjectCompare.areEqual(LocaleSettings.getLanguage(), "fa"));
	}
}
