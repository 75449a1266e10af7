/*
 * Builds a square matrix of ftf rows over g48 from the polynomial and inverts it by row reduction,
 * keeping the result in inverse. The constructor must run initBasis before invert, since invert
 * copies basis, and both take the size g from polynomial.g(). A matrix with no usable pivot in
 * some column makes the constructor throw ArithmeticException.
 */
package unnamed;

public class GfMatrixSolver {
    public ftf[] basis;
    public g48 field;
    public ftf[] inverse;
    public ftf polynomial;

    public GfMatrixSolver(g48 g48, ftf ftfVar) {
        this.field = g48;
        this.polynomial = ftfVar;
        initBasis();
        invert();
    }

    public static void swapRows(ftf[] ftfArr, int i, int i2) {
        ftf ftfVar = ftfArr[i];
        ftfArr[i] = ftfArr[i2];
        ftfArr[i2] = ftfVar;
    }

    // Gauss-Jordan elimination of the basis matrix against the identity
    public final void invert() {
        int g = this.polynomial.g();
        // Reduces copies so that basis itself stays unchanged.
        ftf[] ftfVarArr = new ftf[g];
        for (int i = g - 1; i >= 0; i--) {
            ftfVarArr[i] = new ftf(this.basis[i]);
        }
        this.inverse = new ftf[g];
        // Each inverse row starts as new ftf(field, i) and then receives every row operation
        // applied to the working copy.
        for (int i2 = g - 1; i2 >= 0; i2--) {
            this.inverse[i2] = new ftf(this.field, i2);
        }
        for (int i3 = 0; i3 < g; i3++) {
            // Zero pivot: searches the rows below for a nonzero entry in this column and swaps the
            // same pair of rows in both matrices.
            if (ftfVarArr[i3].f(i3) == 0) {
                int i4 = i3 + 1;
                boolean z = false;
                while (true) {
                    if (i4 >= g) {
                        break;
                    }
                    if (ftfVarArr[i4].f(i3) != 0) {
                        swapRows(ftfVarArr, i3, i4);
                        swapRows(this.inverse, i3, i4);
                        // Setting i4 to g lets the following increment end the loop after the
                        // first usable row.
                        i4 = g;
                        z = true;
                    }
                    i4++;
                }
                if (!z) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            int f = ftfVarArr[i3].f(i3);
            // Both rows are scaled by field.f of the pivot, which keeps the working and inverse
            // matrices in step.
            int f2 = this.field.f(f);
            ftfVarArr[i3].m(f2);
            this.inverse[i3].m(f2);
            for (int i5 = 0; i5 < g; i5++) {
                if (i5 != i3) {
                    int f3 = ftfVarArr[i5].f(i3);
                    if (f3 != 0) {
                        ftf[] ftfVarArr2 = this.inverse;
                        // Clears column i3 from every other row using the pivot row multiplied by
                        // that row's entry, and applies the identical step to inverse.
                        ftfVarArr[i5].b(ftfVarArr[i3].n(f3));
                        ftfVarArr2[i5].b(ftfVarArr2[i3].n(f3));
                    }
                }
            }
        }
    }

    public final void initBasis() {
        int g = this.polynomial.g();
        this.basis = new ftf[g];
        // The first g/2 rows are coefficient arrays of length 2i+1 with only the top entry set;
        // for g = 4, rows 0 and 1 get lengths 1 and 3, while rows 2 and 3 get lengths 5 and 7 and
        // are passed through k with the polynomial before being stored.
        int i = g >> 1;
        for (int i2 = 0; i2 < i; i2++) {
            int[] iArr = new int[(i2 << 1) + 1];
            iArr[iArr.length - 1] = 1;
            this.basis[i2] = new ftf(this.field, iArr);
        }
        for (int i3 = i; i3 < g; i3++) {
            int[] iArr2 = new int[(i3 << 1) + 1];
            iArr2[iArr2.length - 1] = 1;
            this.basis[i3] = new ftf(this.field, iArr2).k(this.polynomial);
        }
    }

    public ftf[] getInverse() {
        return this.inverse;
    }
}
