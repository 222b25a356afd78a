/*
 * Binder stub that hands out network delegates kept in a NetworkService's remote-network array. It
 * creates the delegate for a slot on first request and returns the stored one afterwards.
 */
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

    @Override
    public RemoteNetwork get(int type) throws RemoteException {
        // type indexes the array directly, so a value outside its bounds throws
        // ArrayIndexOutOfBoundsException. Type 1 gets a DegradableNetworkDelegate and any other
        // type an HttpNetworkDelegate, both built with the service's context.
        if (NetworkService.getRemoteNetworks(service)[type] == null) {
            switch (type) {
                case 1:
                    NetworkService.getRemoteNetworks(service)[type] = new DegradableNetworkDelegate(NetworkService.getContext(service));
                    break;
                default:
                    NetworkService.getRemoteNetworks(service)[type] = new HttpNetworkDelegate(NetworkService.getContext(service));
                    break;
            }
        }
        // Reads the slot again after any creation, so the first and later calls return the same
        // stored delegate.
        return NetworkService.getRemoteNetworks(service)[type];
    }
}
