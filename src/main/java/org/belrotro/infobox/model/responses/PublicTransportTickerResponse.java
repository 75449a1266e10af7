/*
 * Holds two values handed in through the constructor. One is typed over a nested generic that
 * carries a List of BusLineModel, a String and a Throwable; the other is typed over Boolean and is
 * named for loading. The class adds no logic and passes both values through unchanged.
 */
package org.belrotro.infobox.model.responses;

import i1.c_2;

import java.util.List;

import ri.n_2;

import sm.b_2;

public class PublicTransportTickerResponse {
    private n_2<b_2<c_2<List<BusLineModel>, String>, Throwable>>
            publicTransportObservable;
    private n_2<Boolean> loadingObservable;

    /**
     * Both arguments are stored as given; either one can be replaced later through its setter.
     */
    public PublicTransportTickerResponse(
            n_2<b_2<c_2<List<BusLineModel>, String>, Throwable>> publicTransportObservable,
            n_2<Boolean> loadingObservable) {
        this.publicTransportObservable = publicTransportObservable;
        this.loadingObservable = loadingObservable;
    }

    public n_2<Boolean> getLoadingObservable() {
        return loadingObservable;
    }

    public n_2<b_2<c_2<List<BusLineModel>, String>, Throwable>>
    getPublicTransportObservable() {
        return publicTransportObservable;
    }

    public void setLoadingObservable(n_2<Boolean> loadingObservable) {
        this.loadingObservable = loadingObservable;
    }

    public void setPublicTransportObservable(n_2<b_2<c_2<List<BusLineModel>, String>, Throwable>> publicTransportObservable) {
        this.publicTransportObservable = publicTransportObservable;
    }
}
