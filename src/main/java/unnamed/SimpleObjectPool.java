/*
 * Holds up to a fixed number of reusable instances in an array used as a stack. release and
 * releaseAll push onto the top while there is room, and acquire pops the most recently released
 * instance, or returns null when the pool is empty. poolSize counts the filled slots, at indices 0
 * to poolSize - 1.
 */
package unnamed;

public class SimpleObjectPool<T> implements ObjectPool<T> {
   public int poolSize;
   public final Object[] pool;

   public SimpleObjectPool(int maxPoolSize) {
      // The capacity is fixed here and never grows; zero or a negative size fails.
      if (maxPoolSize > 0) {
         this.pool = new Object[maxPoolSize];
      } else {
         Checks.fail("The max pool size must be > 0");
         throw null;
      }
   }

   @Override
   public boolean release(T instance) {
      // When the pool is full, false is returned and the caller keeps the instance. The same
      // instance released twice is stored twice.
      if (this.poolSize < this.pool.length) {
         this.pool[this.poolSize] = instance;
         ++this.poolSize;
         return true;
      } else {
         return false;
      }
   }

   @Override
   public T acquire() {
      if (this.poolSize > 0) {
         int lastIndex = this.poolSize - 1;
         Object instance = this.pool[lastIndex];
         // Clearing the slot keeps the pool from holding a reference to an instance it has handed
         // out.
         this.pool[lastIndex] = null;
         this.poolSize = lastIndex;
         return (T) instance;
      } else {
         return null;
      }
   }

   @Override
   public void releaseAll(T[] instances, int count) {
      // count is capped at the array length; instances past the free capacity are dropped with no
      // signal.
      if (count > instances.length) {
         count = instances.length;
      }

      for (int index = 0; index < count; ++index) {
         T instance = instances[index];
         if (this.poolSize < this.pool.length) {
            this.pool[this.poolSize] = instance;
            ++this.poolSize;
         }
      }

   }
}
