/*
 * Binder interface through which clients register and unregister IHttpServerListener callbacks
 * with a server, possibly in another process. Stub is the server-side base: its constructor
 * attaches it under the descriptor, and onTransact unpacks codes 1 and 2 and calls the
 * implementation's addListener or removeListener. Proxy2 is the client side: it writes the
 * descriptor token and the listener's binder into a Parcel and transacts with the same codes.
 * asInterface chooses between the local object and a new proxy.
 */
package com.belbevio.muse.desktop;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHttpServer extends IInterface {
    void addListener(IHttpServerListener iHttpServerListener) throws RemoteException;

    void removeListener(IHttpServerListener iHttpServerListener) throws RemoteException;

    abstract class Stub extends Binder implements IHttpServer {

        private static class Proxy2 implements IHttpServer {
            private IBinder remote;

            public static IHttpServer sDefaultImpl;

            Proxy2(IBinder remote2) {
                remote = remote2;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void addListener(IHttpServerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.belbevio.muse.desktop.IHttpServer");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes this a blocking call that waits for the reply. If the remote
                    // side does not handle the code and a default implementation is set, the call
                    // goes to that implementation instead.
                    if (!remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addListener(listener);
                        return;
                    }
                    // Rethrows an exception the server side recorded in the reply; a normal return
                    // carries none because onTransact calls writeNoException.
                    _reply.readException();
                } finally {
                    // Recycled in finally, so both parcels go back to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void removeListener(IHttpServerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.belbevio.muse.desktop.IHttpServer");
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeListener(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.belbevio.muse.desktop.IHttpServer");
        }

        /**
         * Within the server's own process, queryLocalInterface returns the Stub attached in the
         * constructor, so calls skip Parcel marshalling; otherwise every call goes through a
         * Proxy2.
         */
        public static IHttpServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.belbevio.muse.desktop.IHttpServer");
            if (iin == null || !(iin instanceof IHttpServer)) {
                return new Proxy2(obj);
            }
            return (IHttpServer) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Codes 1 and 2 must match those Proxy2 sends; swapping them would turn an add
                // into a remove.
                case 1:
                    // enforceInterface rejects parcels whose token is not this descriptor.
                    data.enforceInterface("com.belbevio.muse.desktop.IHttpServer");
                    addListener(IHttpServerListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.belbevio.muse.desktop.IHttpServer");
                    removeListener(IHttpServerListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers this code by writing the descriptor string back.
                case 1598968902:
                    reply.writeString("com.belbevio.muse.desktop.IHttpServer");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IHttpServer getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }
}
