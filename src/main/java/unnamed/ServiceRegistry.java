/*
 * Finds service classes named in the metadata of the ServiceDiscovery component, orders them by a
 * priority written into each key, builds each one by reflection and gathers the ClassPair lists
 * they return. loadServices drives the flow: getRegisteredServiceNames reads the bundle from
 * getServiceMetaData, then instantiateService builds each named class. Each call rereads the
 * metadata and creates fresh service objects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.huawei.agconnect.core.ServiceDiscovery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRegistry {

    public final Context context;

    public ServiceRegistry(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance made through the no-argument constructor, or null when the class is
     * missing, is not a RegisteredService, or cannot be instantiated or accessed.
     */
    public final <T extends RegisteredService> T instantiateService(String str) {
        try {
            Class<?> serviceClass = Class.forName(str);
            if (!RegisteredService.class.isAssignableFrom(serviceClass)) {
                serviceClass.toString();
                return null;
            }
            return (T) Class.forName(str).newInstance();
        } catch (ClassNotFoundException e) {
            e.getMessage();
            return null;
        } catch (InstantiationException | IllegalAccessException e2) {
            e2.getLocalizedMessage();
            return null;
        }
    }

    /**
     * Services are handled in priority order, and each gets register(context) before
     * getClassPairs(context). Names that fail to instantiate and null pair lists are skipped, so
     * the result may be empty.
     */
    public List<ClassPair> loadServices() {
        List<String> registeredServiceNames = getRegisteredServiceNames();
        List<ClassPair> arrayList = new ArrayList<>();
        for (String serviceName : registeredServiceNames) {
            RegisteredService service = instantiateService(serviceName);
            if (service != null) {
                service.register(this.context);
                List<ClassPair> classPairs = service.getClassPairs(this.context);
                if (classPairs != null) {
                    arrayList.addAll(classPairs);
                }
            }
        }
        arrayList.size();
        return arrayList;
    }

    public final List<String> getRegisteredServiceNames() {
        List<String> arrayList = new ArrayList<>();
        Bundle serviceMetaData = getServiceMetaData();
        if (serviceMetaData != null) {
            // Maps class name to priority. If one class is listed twice, for example as "a.B" and
            // "a.B:5", whichever key the bundle yields last wins.
            Map<String, Integer> hashMap = new HashMap<>(10);
            for (String str : serviceMetaData.keySet()) {
                if ("com.huawei.agconnect.core.ServiceRegistrar".equals(serviceMetaData.getString(str))) {
                    // Keys are "className" or "className:priority".
                    String[] parts = str.split(":");
                    // "a.B:5" gives priority 5. A non-numeric priority such as "a.B:x" throws
                    // NumberFormatException and that entry is dropped, as is any key with more
                    // than one colon.
                    if (parts.length == 2) {
                        try {
                            hashMap.put(parts[0], Integer.valueOf(parts[1]));
                        } catch (NumberFormatException e) {
                            e.getMessage();
                        }
                    } else {
                        if (parts.length == 1) {
                            // A key with no colon gets priority 1000, so it sorts after any
                            // explicit priority below 1000.
                            hashMap.put(parts[0], Integer.valueOf(1000));
                        }
                    }
                }
            }
            List<Map.Entry<String, Integer>> arrayList2 = new ArrayList<>(hashMap.entrySet());
            // Sorts in ascending order, so priority 5 comes before 1000; entries with equal
            // priority keep the unspecified HashMap order.
            Collections.sort(arrayList2, new ServiceNameComparator());
            for (Map.Entry<String, Integer> entry : arrayList2) {
                arrayList.add(entry.getKey());
            }
        }
        return arrayList;
    }

    /**
     * Returns the metaData bundle of this package's ServiceDiscovery service entry, or null when
     * there is no PackageManager, the component is not declared, or it has no metadata.
     */
    public final Bundle getServiceMetaData() {
        PackageManager packageManager = this.context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        try {
            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(this.context, ServiceDiscovery.class), 128);
            if (serviceInfo != null) {
                return serviceInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
        }
        return null;
    }

    public static class ServiceNameComparator implements Serializable, Comparator<Map.Entry<String, Integer>> {
        public ServiceNameComparator() {
        }

        @Override
        public int compare(Map.Entry<String, Integer> entry, Map.Entry<String, Integer> entry2) {
            // Returns the difference between the two priorities; for example, 5 against 1000 gives
            // -995, so 5 sorts first.
            return ((Integer) entry.getValue()).intValue() - ((Integer) entry2.getValue()).intValue();
        }
    }
}
