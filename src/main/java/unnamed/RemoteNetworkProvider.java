package unnamed;

import android.os.RemoteException;

import anetwork.channel.aidl.IRemoteNetworkGetter;
import anetwork.channel.aidl.NetworkService;
import anetwork.channel.aidl.RemoteNetwork;
import anetwork.channel.degrade.DegradableNetworkDelegate;
import anetwork.channel.http.HttpNetworkDelegate;

public class RemoteNetworkProvider extends IRemoteNetworkGetter.Stub {
    final NetworkService service;

    public RemoteNetworkProvider(NetworkService service) {
        this.service = service;
    }

    /**
     * The delegate for a slot is created on first request and reused afterwards. Type 1 gets the
     * degradable delegate and every other type the plain HTTP one. An index outside the array
     * throws.
     */
    @Override
    public RemoteNetwork a(int type) throws RemoteException {
        if (NetworkService.a(service)[type] == null) {
            switch (type) {
                case 1:
                    NetworkService.a(service)[type] = new DegradableNetworkDelegate(NetworkService.b(service));
                    break;
                default:
                    NetworkService.a(service)[type] = new HttpNetworkDelegate(NetworkService.b(service));
                    break;
            }
        }
        return NetworkService.a(service)[type];
    }
}
