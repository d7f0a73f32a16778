// Stand-in for ShareSDK's entry class, which no reachable registry serves: there is no share service to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
