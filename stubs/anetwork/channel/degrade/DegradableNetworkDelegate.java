// Stand-in for Alibaba ANetwork's degradable network channel. The app makes no request through it.
package anetwork.channel.degrade;

import android.content.Context;

import anetwork.channel.aidl.RemoteNetwork;

public class DegradableNetworkDelegate implements RemoteNetwork {

    public DegradableNetworkDelegate(Context context) {
    }
}
