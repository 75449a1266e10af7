/*
 * Merges JSON service lists of the form {"services":[...]} into one list without duplicates.
 * mergeServices returns equal inputs untouched; otherwise mergeServiceLists adds every entry from
 * both arrays to a HashSet and writes the union back as a new object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceMerger {
   public static String mergeServiceLists(String first, String second) throws JSONException {
      Set services = new HashSet();
      JSONArray source;
      int index;
      // TextUtils.isEmpty treats null as empty, so a missing input is skipped; a present input
      // without a services array throws JSONException.
      if (!TextUtils.isEmpty(first)) {
         source = (new JSONObject(first)).getJSONArray("services");

         for (index = 0; index < source.length(); ++index) {
            services.add(source.getString(index));
         }
      }

      if (!TextUtils.isEmpty(second)) {
         source = (new JSONObject(second)).getJSONArray("services");

         for (index = 0; index < source.length(); ++index) {
            services.add(source.getString(index));
         }
      }

      String result;
      // Empty union yields "" rather than an empty list. Order follows the HashSet:
      // {"services":["a","b"]} and {"services":["b","c"]} give a, b and c in set order.
      if (services.isEmpty()) {
         result = "";
      } else {
         JSONArray merged = new JSONArray();

         Iterator iterator;
         for (iterator = services.iterator(); iterator.hasNext(); merged.put((String)iterator.next())) {
         }

         JSONObject object = new JSONObject();
         object.put("services", merged);
         result = object.toString();
      }

      return result;
   }

   public static String mergeServices(String first, String second) throws JSONException {
      String result;
      // first must be non-null here; equal strings come back unparsed, so any duplicates inside
      // them are kept.
      if (!first.equals(second)) {
         result = mergeServiceLists(first, second);
      } else {
         result = first;
      }

      return result;
   }
}
