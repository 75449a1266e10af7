package org.zenvevex.belrotro.locale.utils;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import i.k0.k_2;
import i.k0.m_2;
import i.k0.n_2;
import i.k0.v;

import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.locale.api.LocaleClient;

/**
 * Fetches the locales in the background and retries until it succeeds or gives up.
 */
public class LocaleWorker extends Worker {

    public LocaleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueueLocaleWork(Context context) {
        try {
            // The work only runs under the m_2.CONNECTED constraint.
            i.k0.c constraints = new i.k0.c.a()
                    .b(m_2.CONNECTED)
                    .a();


            // The request uses the EXPONENTIAL policy with a starting value of 1 hour.
            n_2 request = new n_2.a(LocaleWorker.class)
                    .e(i.k0.a.EXPONENTIAL, 1, TimeUnit.HOURS)
                    .f(constraints)
                    .b();

            v
                    .d(context)
                    .a(request);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public k_2.a q() {
        try {

            // Once h() exceeds 7, the worker returns k_2.a.a() and stops fetching.
            if (h() > 7) {
                return k_2.a.a();
            }

            // A false check, or any thrown exception, falls through to k_2.a.b().
            if (LocaleClient.getService().getLocales().d().f()) {
                return k_2.a.c();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return k_2.a.b();
    }

}
