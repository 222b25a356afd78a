// Stand-in for Alibaba ANetwork's NetworkService, the service that keeps one network channel per
// type. Its accessors keep the obfuscated names the app's code uses: a(service) is the channel
// slots, b(service) the context the channels are made with. Nothing in this build starts the
// service or binds to it.
package anetwork.channel.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class NetworkService extends Service {
    /** Slot 0 for the plain HTTP channel, slot 1 for the degradable one. */
    private final RemoteNetwork[] remoteNetworks = new RemoteNetwork[2];

    public static RemoteNetwork[] a(NetworkService service) {
        return service.remoteNetworks;
    }

    public static Context b(NetworkService service) {
        return service.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
