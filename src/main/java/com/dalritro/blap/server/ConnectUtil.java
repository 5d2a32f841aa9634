/*
 * Finds the device's own IPv4 address by scanning its network interfaces.
 */
package com.dalritro.blap.server;

import com.dalritro.blap.utils.YRLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class ConnectUtil {
    /**
     * 本机IP地址，没有时返回空字符串
     */
    public static String getIpAddressString() {
        try {
            // Interface and address order come from the platform, so with several networks up the
            // first match wins; loopback and IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged, and the method then returns the same empty result as
            // when no address matches.
            YRLog.e("ConnectUtil", "" + e);
        }
        return "";
    }
}
