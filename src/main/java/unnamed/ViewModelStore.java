/*
 * Keeps ViewModels by key in insertion order and clears each one it drops, whether it is replaced
 * under its key or removed by clearAll.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModel;

public class ViewModelStore {
   public final Map<Object, ViewModel> map = (Map)(new LinkedHashMap());

   public final void put(Object key, ViewModel viewModel) {
      // The ViewModel previously stored under the key is cleared after the new one is stored.
      ViewModel oldViewModel = (ViewModel)this.map.put(key, viewModel);
      if (oldViewModel != null) {
         oldViewModel.clear();
      }

   }

   public final ViewModel get(Object key) {
      return (ViewModel)this.map.get(key);
   }

   public final Set<Object> keys() {
      // Returns a separate set, so callers cannot change the store's keys through it.
      return CollectionsKt.toSet((Iterable)this.map.keySet());
   }

   public final void clearAll() {
      // The entries are taken before the store is emptied, and each ViewModel is cleared only
      // after the store is empty.
      Map map = MapUtils.toMap(this.map);
      this.map.clear();
      Iterator iterator = map.values().iterator();

      while(iterator.hasNext()) {
         ViewModel vm = (ViewModel)iterator.next();
         vm.clear();
      }

   }

   @Override
   public String toString() {
      String simpleName = ObjectDescriber.of(this.getClass()).getSimpleName();
      if (simpleName == null) {
         simpleName = "ViewModelStore";
      }

      String clazz = simpleName;
      // Produces output such as ViewModelStore@3f(keys=[a]), with the hash code in hex.
      String odHashCode = Integer.toString(this.hashCode(), RadixUtil.checkRadix(16));
      Set<Object> keys = this.keys();
      return clazz + '@' + odHashCode + "(keys=" + keys + ')';
   }
}
