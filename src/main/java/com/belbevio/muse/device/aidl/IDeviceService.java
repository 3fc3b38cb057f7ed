package com.belbevio.muse.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the box's device app (a separate app, bound by DeviceManager through the
 * action and package in PkgRegistry). Commands go to it as JSON strings; the commands the device
 * reports back reach the IDeviceCmdListener added here. onMadStart and onMadStop tell it that this
 * app starts or stops using the device.
 */
public interface IDeviceService extends IInterface {

    void send(String cmd) throws RemoteException;

    void addCmdListener(IDeviceCmdListener listener) throws RemoteException;

    void onMadStart() throws RemoteException;

    void onMadStop() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceService {
        private static final String DESCRIPTOR = "com.belbevio.muse.device.aidl.IDeviceService";

        // Transaction codes, one per method, in the order the interface declares them.
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_addCmdListener = 2;
        static final int TRANSACTION_onMadStart = 3;
        static final int TRANSACTION_onMadStop = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder; the local object when the service lives in this process,
         * otherwise a proxy that sends each call through the binder.
         */
        public static IDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceService) {
                return (IDeviceService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    send(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addCmdListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder; a null binder gives a null listener.
                    addCmdListener(IDeviceCmdListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMadStart:
                    data.enforceInterface(DESCRIPTOR);
                    onMadStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMadStop:
                    data.enforceInterface(DESCRIPTOR);
                    onMadStop();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: writes the interface token and the arguments into a Parcel, sends it with
         * the method's transaction code and rethrows what the remote side reported.
         */
        private static class Proxy implements IDeviceService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * A Parcel that starts with the interface token; the caller writes the arguments.
             */
            private Parcel obtainData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Sends the call and waits for the reply. Both Parcels are recycled on every path.
             */
            private void transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void send(String cmd) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(cmd);
                transact(TRANSACTION_send, data);
            }

            @Override
            public void addCmdListener(IDeviceCmdListener listener) throws RemoteException {
                Parcel data = obtainData();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                transact(TRANSACTION_addCmdListener, data);
            }

            @Override
            public void onMadStart() throws RemoteException {
                transact(TRANSACTION_onMadStart, obtainData());
            }

            @Override
            public void onMadStop() throws RemoteException {
                transact(TRANSACTION_onMadStop, obtainData());
            }
        }
    }
}
