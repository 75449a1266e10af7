/*
 * Wraps a gzj source as a z8c. Each subscription through j hands the source a new inner a, which
 * forwards the value, the error and its disposal handle to the h9c observer. The inner a passes
 * itself downstream once eq5.q accepts the upstream handle, and it marks that handle DISPOSED when
 * a value or an error arrives.
 */
package unnamed;

public final class e9c<T> extends z8c<T> {
    public final gzj<T> a;

    public e9c(gzj<T> source) {
        this.a = source;
    }

    @Override
    public void j(h9c<? super T> observer) {
        this.a.d(new a<>(observer));
    }

    public static final class a<T> implements cyj<T>, xp5 {
        public xp5 b;
        public final h9c<? super T> a;

        public a(h9c<? super T> downstream) {
            this.a = downstream;
        }

        @Override
        public void a() {
            this.b.a();
            this.b = eq5.DISPOSED;
        }

        @Override
        public void b(T value) {
            this.b = eq5.DISPOSED;
            this.a.b(value);
        }

        @Override
        public void c(xp5 disposable) {
            if (eq5.q(this.b, disposable)) {
                this.b = disposable;
                this.a.c(this);
            }
        }

        @Override
        public boolean h() {
            return this.b.h();
        }

        @Override
        public void onError(Throwable th) {
            this.b = eq5.DISPOSED;
            this.a.onError(th);
        }
    }
}
