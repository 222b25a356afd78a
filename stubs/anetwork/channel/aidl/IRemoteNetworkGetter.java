// Stand-in for Alibaba ANetwork's IRemoteNetworkGetter, the binder interface that hands out a
// network channel by type.
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteNetworkGetter extends IInterface {

    RemoteNetwork get(int type) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteNetworkGetter {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
