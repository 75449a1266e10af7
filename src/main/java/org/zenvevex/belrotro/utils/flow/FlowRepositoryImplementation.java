/*
 * Sends profile flow payloads to the log service on the IO scheduler. Each subscription is kept so
 * that dispose can cancel any that are still running.
 */
package org.zenvevex.belrotro.utils.flow;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.data.remote.api.LogService;

import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.logger.Logger;

import io.reactivex.schedulers.Schedulers;

public class FlowRepositoryImplementation implements FlowRepository {

    private final CompositeDisposable compositeDisposable;

    public FlowRepositoryImplementation() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void dispose() {
        // Guarded so that repeated calls do nothing. In RxJava, once the composite is disposed,
        // any subscription added to it later is disposed at once.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void profileFinished(PayloadFlow payloadFlow) {
        // ignoreElements keeps only completion or error: success does nothing, and errors go to
        // Logger.d.
        compositeDisposable.add(ServiceFactory.create(LogService.class, ServerConfig.forLogs())
                .sendProfileLogs(payloadFlow)
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Logger::d));
    }


}
