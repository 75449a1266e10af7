package org.zenvevex.authentication.data;

import android.content.Context;

import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import i.k0.k_2;

import k.a.r_2;

import org.zenvevex.authentication.data.repository.TokenRepository;
import org.zenvevex.authentication.injection.TokenRepositoryInjection;

/**
 * Sends the stored token through TokenRepository as background work; the result depends only on
 * the response status.
 */
public class NotificationIdWorker extends RxWorker {
    public final TokenRepository tokenRepository;
    public final String accessToken;

    public NotificationIdWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.tokenRepository = TokenRepositoryInjection.getTokenRepository();
        // The token is read once, at construction, under the key "token".
        this.accessToken = g().k("token");
    }

    @Override
    public r_2<k_2.a> r() {
        // Once h() exceeds 3, the worker returns k_2.a.a() without calling the repository.
        if (h() > 3) {
            return r_2.i(k_2.a.a());
        }

        return tokenRepository.sendToken(accessToken)
                .j(response -> {
                    // Status 0 yields k_2.a.c(); any other status yields k_2.a.b().
                    if (response.status == 0) {
                        return k_2.a.c();
                    } else {
                        return k_2.a.b();
                    }
                })
                .m(k_2.a.b());
    }
}
