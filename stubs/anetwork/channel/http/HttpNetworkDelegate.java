// Stand-in for Alibaba ANetwork's plain HTTP network channel. The app makes no request through it.
package anetwork.channel.http;

import android.content.Context;

import anetwork.channel.aidl.RemoteNetwork;

public class HttpNetworkDelegate implements RemoteNetwork {

    public HttpNetworkDelegate(Context context) {
    }
}
