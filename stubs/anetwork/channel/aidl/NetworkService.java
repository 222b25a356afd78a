// Stand-in for Alibaba ANetwork's NetworkService, the service that keeps one network channel per
// type. Its accessors: getRemoteNetworks(service) is the channel slots, getContext(service) the
// context the channels are made with. Nothing in this build starts the service or binds to it.
package anetwork.channel.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class NetworkService extends Service {
    /** Slot 0 for the plain HTTP channel, slot 1 for the degradable one. */
    private final RemoteNetwork[] remoteNetworks = new RemoteNetwork[2];

    public static RemoteNetwork[] getRemoteNetworks(NetworkService service) {
        return service.remoteNetworks;
    }

    public static Context getContext(NetworkService service) {
        return service.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
