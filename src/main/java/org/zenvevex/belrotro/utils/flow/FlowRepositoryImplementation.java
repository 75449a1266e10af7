package org.zenvevex.belrotro.utils.flow;

import api.ServiceFactory;

import config.AppConfig;

import disposables.CompositeDisposable;

import logging.Logger;

import schedulers.Schedulers;

import service.FlowService;

public class FlowRepositoryImplementation implements FlowRepository {

    private final CompositeDisposable compositeDisposable;

    public FlowRepositoryImplementation() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void dispose() {
        // The guard makes repeated dispose calls do nothing.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void profileFinished(PayloadFlow payloadFlow) {
        // Fire-and-forget: runs on the io scheduler, ignores success and only logs errors.
        compositeDisposable.add(ServiceFactory.create(FlowService.class, AppConfig.get())
                .send(payloadFlow)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Logger::d));
    }


}
