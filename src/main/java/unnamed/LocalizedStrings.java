/*
 * Abstract Strings base with six public string fields. Each field has a setter that only assigns
 * it, and each field stays null until its setter is called.
 */
package unnamed;

public abstract class LocalizedStrings implements Strings {

    public String stringA;
    public String stringB;
    public String stringC;
    public String stringD;
    public String stringE;
    public String stringF;

    public void setStringF(String varF) {
        this.stringF = varF;
    }

    public void setStringA(String varA) {
        this.stringA = varA;
    }

    public void setStringE(String varE) {
        this.stringE = varE;
    }

    public void setStringD(String varD) {
        this.stringD = varD;
    }

    public void setStringC(String varC) {
        this.stringC = varC;
    }

    public void setStringB(String varB) {
        this.stringB = varB;
    }
}
