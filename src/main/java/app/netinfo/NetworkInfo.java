package app.netinfo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkInfo {

  /**
   * Gets current device IPv4 address from Wi-Fi network connection.
   **/
  public static String getWifiIpAddress(Context context) {
    WifiManager wifiManager = (WifiManager)context.getSystemService(
        Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    int ipAddress = wifiInfo.getIpAddress();

    // The first octet is held in the lowest byte
    return String.format("%d.%d.%d.%d", ipAddress & 0xff, ipAddress >> 8 & 0xff,
        ipAddress >> 16 & 0xff, ipAddress >> 24 & 0xff);
  }

  /**
   * @return the first non-loopback IPv4 address of the device, or null if there is none
   */
  public static String getLocalIpAddress() {
    try {
      for (Enumeration<NetworkInterface> en = NetworkInterface
          .getNetworkInterfaces(); en.hasMoreElements();) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIp = intf.getInetAddresses(); enumIp
            .hasMoreElements();) {
          InetAddress inetAddress = enumIp.nextElement();
          // The first match wins, so the result depends on enumeration order; IPv6 and loopback
          // addresses are skipped.
          if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
            return inetAddress.getHostAddress().toString();
          }
        }
      }
    } catch (Exception ex) {
      // Any failure is printed and falls through to the null return.
      ex.printStackTrace();
    }
    return null;
  }

}
