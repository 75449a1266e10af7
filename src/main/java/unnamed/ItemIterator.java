/*
 * Iterator over Item4 values that is also a CloseableIterator and has a read step taking a
 * ReadContext.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterator implements Iterator<Item4>, CloseableIterator {
  @Override
  public boolean hasNext() {
      throw null;
  }

  @Override
  public Item4 next() {
      throw null;
  }

  public final Item4 read(ReadContext context) {
      throw null;
  }
}
