/*
 * Creates MainActivityViewModel by pulling each constructor argument from the application's
 * dependency graph. ViewModelProvider calls one of the create overloads, and each overload ends up
 * in the two-argument Java form, which does the construction.
 */
package org.zenvevex.belrotro.model.viewModel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.zenvevex.belrotro.core.BaseApplication;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.AppComponent;

import unnamed.PullMessageUseCase;

public final class MainViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The only instance, because the constructor is private.
     */
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    private MainViewModelFactory() {}

    /**
     * The Kotlin-class form of create, which newer lifecycle versions declare on the factory.
     */
    @NonNull
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        // Converts the Kotlin class to its Java class and passes it to the two-argument create
        // below.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @NonNull
    @Override
    public ViewModel create(Class modelClass) {
        // Hands off to the interface's default implementation rather than building the model here.
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@SuppressLint("UnknownNullness") Class<T> modelClass,
                                          @SuppressLint("UnknownNullness") CreationExtras extras) {
        // The requested class is never checked and a MainActivityViewModel is always built, so
        // this factory suits only that class; the graph is read anew on each call.
        AppComponent component = BaseApplication.getAppGraph();
        return (T) new MainActivityViewModel(
                component.getDependencies(),
                component.getShortcutModule().getRepositoryProvider().get(),
                component.getOnlineConfigRepository(),
                component.getPingRepository(),
                new PullMessageUseCase(component.dependencies().pullMessageRepository()),
                component.dependencies().syncMessageProcessor(),
                component.dependencies().processedSyncMessageIdsRepository(),
                component.getContributionModule().getProvider().get(),
                component.getSystemTime(),
                component.getSeenAdPinProvider()
        );
    }
}
