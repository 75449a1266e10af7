/*
 * Emits each JunkItem of the wrapped array, in order, to the subscriber passed to a, then signals
 * completion.
 */
package unnamed;

public class ArrayObservableSource implements twd<JunkItem> {

    public JunkItem[] array;



    public ArrayObservableSource(JunkItem... junks){
        this.array = junks;
    }

    @Override
    public void a(awd<JunkItem> t) throws Exception {
        for (JunkItem i : array)
            t.onNext(i);
        t.onComplete();
    }
}
