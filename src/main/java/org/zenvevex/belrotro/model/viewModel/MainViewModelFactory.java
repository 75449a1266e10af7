package org.zenvevex.belrotro.model.viewModel;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.r1_2;

import eo0.AdPinRepository;

import l2.a_2;

import org.zenvevex.belrotro.core.BaseApplication;

import tk.b_2;

import c40.AppComponent;

import d40.NetworkClient;

import hd0.ApiConfig;

import xn0.PullMessageRepository;

public final class MainViewModelFactory implements ViewModelProvider.Factory {

    /**
     * A single stateless instance; the private constructor prevents others.
     */
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    private MainViewModelFactory() {}

    @NonNull
    @Override
    public ViewModel create(b_2 modelClass, a_2 extras) {
        return r1_2.c(this, modelClass, extras);
    }

    @NonNull
    @Override
    public ViewModel create(Class modelClass) {
        return r1_2.a(this, modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@SuppressLint("UnknownNullness") Class<T> modelClass,
                                          @SuppressLint("UnknownNullness") a_2 extras) {
        AppComponent component = BaseApplication.getInstance().getAppComponent();
        // Always builds a MainActivityViewModel whatever class is asked for. The unchecked cast
        // means asking for another type fails at the caller. Extras are ignored, and all
        // dependencies come from the app component when the view model is created.
        return (T) new MainActivityViewModel(
                component.getDependencies(),
                component.getShortcutModule().getRepositoryProvider().get(),
                component.getOnlineConfigRepository(),
                component.getPingRepository(),
                new PullMessageRepository(component.getAdPinsModule().getStorageProvider().get()),
                AdPinRepository.create(BaseApplication.getContext(), new NetworkClient(BaseApplication.getContext(), new ApiConfig()),
                        component.getAdPinsModule().getSyncProvider().get()),
                component.getAdPinsModule().getSyncProvider().get(),
                component.getContributionModule().getProvider().get(),
                component.getSystemTime(),
                component.getSeenAdPinProvider()
        );
    }
}
