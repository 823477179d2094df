/*
 * Turns blankj NetworkUtils' current network type into a localized label from string resources,
 * checking ethernet, Wi-Fi, 5G, 4G, 3G, 2G and unknown in that order. LogUtil's network prefix
 * calls it and catches anything it throws.
 */
package com.tortezo.qykf.util;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tortezo.qykf.R;

public class NetworkUtil {

    public static String getNetworkType() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType.equals(NetworkUtils.NetworkType.NETWORK_ETHERNET)) {
            return StringUtils.getString(R.string.network_ethernet);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_WIFI)) {
            return StringUtils.getString(R.string.network_wifi);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_5G)) {
            return StringUtils.getString(R.string.network_5g);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_4G)) {
            return StringUtils.getString(R.string.network_4g);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_3G)) {
            return StringUtils.getString(R.string.network_3g);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_2G)) {
            return StringUtils.getString(R.string.network_2g);
        } else if (networkType.equals(NetworkUtils.NetworkType.NETWORK_UNKNOWN)) {
            return StringUtils.getString(R.string.network_unknown);
        }
        // Any type not matched above, such as NETWORK_NO, gets the no-network label.
        return StringUtils.getString(R.string.network_no);
    }
}
