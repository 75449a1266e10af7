package unnamed;

import android.os.Bundle;

public abstract class BaseInjectActivity extends HostActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public ListenerBase<Object> androidInjector() {
        return injector;
    }

    /**
     * Injection runs before super.onCreate, so injected fields are ready when fragments are
     * restored during it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
    }
}
