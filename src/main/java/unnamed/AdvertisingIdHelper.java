/*
 * Reads the Google Play advertising ID by binding straight to the Play services identifier
 * service, speaking its binder protocol by hand, and storing the ID in GlobalPrefs.
 * loadAdvertisingId queries only while the stored ID is empty. queryAdvertisingInfo binds with an
 * AdServiceConnection and blocks until the binder arrives. It wraps the binder in
 * AdvertisingIdInterface for two transactions and unbinds whether they succeed or fail. Because
 * takeBinder waits without a timeout for onServiceConnected, which Android delivers on the main
 * thread, the loader should not run on the main thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdHelper {

    public static void loadAdvertisingId() {
        // A fixed non-empty value is stored before querying so that later calls skip the query
        // while it runs; the same value is written again when the query fails or returns an empty
        // ID.
        if (TextUtils.isEmpty(GlobalPrefs.getInstance().getAdvertisingId())) {
            GlobalPrefs.getInstance().setAdvertisingId("00000000");
            AdInfo adInfo = null;
            try {
                adInfo = queryAdvertisingInfo(AppContext2.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.advertisingId)) {
                GlobalPrefs.getInstance().setAdvertisingId(adInfo.advertisingId);
            } else {
                GlobalPrefs.getInstance().setAdvertisingId("00000000");
            }
        }
    }

    private static AdInfo queryAdvertisingInfo(Context appContext) throws Exception {
        AdServiceConnection connection = new AdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // If bindService returns false nothing was bound, so no unbind is needed and an
        // IOException is thrown instead.
        if (appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks until onServiceConnected delivers the binder; unbindService in the
                // finally block runs whether the transactions succeed or throw.
                AdvertisingIdInterface adInterface = new AdvertisingIdInterface(connection.takeBinder());
                // The ID and the limit-tracking flag are both read over the same binder before it
                // is unbound.
                return new AdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
            } finally {
                appContext.unbindService(connection);
            }
        }
        throw new IOException("Google Play connection failed");
    }

    static final class AdInfo {

        private final String advertisingId;
        private final boolean limitTracking;

        AdInfo(String advertisingId, boolean limitTracking) {
            this.advertisingId = advertisingId;
            this.limitTracking = limitTracking;
        }

    }

    static final class AdServiceConnection implements ServiceConnection {

        boolean connected;
        /**
         * Capacity one: the single binder from onServiceConnected is handed from the callback
         * thread to the thread waiting in takeBinder.
         */
        private final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        private AdServiceConnection() {}

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // put waits if the queue already holds a binder; an interrupt while waiting drops
                // this binder.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        /**
         * Allowed once per connection; a second call throws IllegalStateException. take blocks
         * with no timeout until a binder is put.
         */
        IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                return this.binderQueue.take();
            }
        }
    }

    final static class AdvertisingIdInterface implements IInterface {

        private final IBinder binder;

        AdvertisingIdInterface(IBinder pBinder) {
            binder = pBinder;
        }

        @Override public IBinder asBinder() {return binder;}

        String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The interface token is written first, as binder transactions require. The
                // reply's exception header is read before its payload, and both parcels are
                // recycled even if transact throws.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal" +
                        ".IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal" +
                        ".IAdvertisingIdService");
                // The flag is sent as an int, 1 for true and 0 for false; any non-zero int in the
                // reply is read as true.
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }

    }

}
