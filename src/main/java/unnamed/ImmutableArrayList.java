package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends xqo {

    

    public static final xqo EMPTY = new ImmutableArrayList(new Object[0], 0);

    
    public final transient Object[] elements;
    public final transient int count;

    public ImmutableArrayList(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    
    @Override
    public final int size() {
        return this.count;
    }

    
    // Copies the elements to the start of the given array and returns their count
    @Override
    public final int j(Object[] objArr, int i) {
        System.arraycopy(this.elements, 0, objArr, 0, this.count);
        return this.count;
    }

    
    @Override
    public final boolean i() {
        return false;
    }

    
    // Start of the used range in the backing array
    @Override
    public final int f() {
        return 0;
    }

    
    // End of the used range in the backing array
    @Override
    public final int g() {
        return this.count;
    }

    
    // Backing array
    @Override
    public final Object[] a() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        hqo.a(i, this.count, "index");
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }
}
