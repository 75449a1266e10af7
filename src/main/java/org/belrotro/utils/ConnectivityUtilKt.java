/*
 * Answers two connectivity questions from the Android ConnectivityManager: whether the active
 * network can reach the internet, and whether traffic goes through a VPN. Both split on API level
 * 23. Newer devices inspect the NetworkCapabilities of the active network; older ones fall back to
 * NetworkInfo or, for VPN, to the names of network interfaces that are up. isOnline and
 * isVpnActive return false when the service is missing or no active network data is found.
 */
package org.belrotro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers to check network connectivity and VPN usage.
 */
public final class ConnectivityUtilKt {
  public static final boolean isOnline(Context context) {
    Object connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
    ConnectivityManager manager = connectivityManager instanceof ConnectivityManager ?
        (ConnectivityManager) connectivityManager : null;
    if (manager == null) {
      return false;
    }
    // From API 23 a network counts as online only if it both claims internet capability and has
    // been validated, so a link without confirmed access reports false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Network network = manager.getActiveNetwork();
      if (network == null) {
        return false;
      }
      NetworkCapabilities activeNetwork = manager.getNetworkCapabilities(network);
      if (activeNetwork == null) {
        return false;
      }

      return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
          activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

    } else {
      // Before API 23 only the NetworkInfo connection flag is available, with no validation step.
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      return networkInfo != null && networkInfo.isConnected();
    }
  }

  /**
   * Collects names of interfaces that are up and matches them by name prefix. If enumeration
   * throws, the names gathered so far are still checked.
   */
  public static final boolean isUseVpnUnderApi23() {
    List appInterfaces = new ArrayList();

    try {

      for (Object intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        NetworkInterface networkInterface = (NetworkInterface) intf;
        if (networkInterface.isUp()) {
          appInterfaces.add(networkInterface.getName());
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    for (Object name : appInterfaces) {
      String n = (String) name;
      // The prefixes match interface names such as tun0 or ppp0; the first match returns true.
      if (n.startsWith("tun") || n.startsWith("ppp") || n.startsWith("pptp")) {
        return true;
      }
    }
    return false;
  }

  /**
   * On API 23 and above the answer is the VPN transport flag of the active network; below that it
   * is decided by interface names. Any exception thrown along the way is printed and reported as
   * false.
   */
  public static final boolean isVpnActive(Context context) {
    boolean vpnActive;
    try {
      Object connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
      ConnectivityManager manager = connectivityManager instanceof ConnectivityManager ?
          (ConnectivityManager) connectivityManager : null;
      if (manager == null) {
        return false;
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A missing capabilities result is treated as no VPN.
        if (networkCapabilities == null) {
          return false;
        }

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
      }
       else {
        vpnActive = isUseVpnUnderApi23();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    return vpnActive;
  }
}
