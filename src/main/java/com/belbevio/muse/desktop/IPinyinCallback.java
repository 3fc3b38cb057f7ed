/*
 * Defines the callbacks that carry pinyin results back to one client, and their Binder transport.
 * The client implements Stub, and the sending side calls the client through Proxy, made by
 * asInterface. Candidates travel as a string list; the pending input and the finished text each
 * travel as a single string.
 */
package com.belbevio.muse.desktop;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder callback through which PinyinInputService reports the pinyin input of one client: the
 * candidates of the current page, the pending pinyin, and the composed text when the input is
 * finished.
 */
public interface IPinyinCallback extends IInterface {

    void onCandidateChange(List<String> candidates) throws RemoteException;

    void onInputChange(String input) throws RemoteException;

    void onInputFinish(String text) throws RemoteException;

    /**
     * The client subclasses this to receive results. Its object is the binder handed over in
     * IPinyinService.registerCallback.
     */
    abstract class Stub extends Binder implements IPinyinCallback {
        private static final String DESCRIPTOR = "com.belbevio.muse.desktop.IPinyinCallback";

        // Transaction codes, one per method, in the order the interface declares them.
        static final int TRANSACTION_onCandidateChange = 1;
        static final int TRANSACTION_onInputChange = 2;
        static final int TRANSACTION_onInputFinish = 3;

        public Stub() {
            // Makes asInterface return this object directly when the callback lives in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder; the local object when the callback lives in this process,
         * otherwise a proxy that sends each call through the binder.
         */
        public static IPinyinCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPinyinCallback) {
                return (IPinyinCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Here each case checks the token itself, just before reading its arguments. Unknown
            // codes skip the check and go to Binder's own handling.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCandidateChange:
                    data.enforceInterface(DESCRIPTOR);
                    // This builds a new list from the size and strings written by writeStringList.
                    // A null list sent by the proxy arrives as null.
                    onCandidateChange(data.createStringArrayList());
                    // This lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInputChange:
                    data.enforceInterface(DESCRIPTOR);
                    onInputChange(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onInputFinish:
                    data.enforceInterface(DESCRIPTOR);
                    onInputFinish(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPinyinCallback {
            /**
             * This is the client's binder, held by the sending side.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCandidateChange(List<String> candidates) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the list size, then each string in order, which is the layout
                    // createStringArrayList reads.
                    data.writeStringList(candidates);
                    // Flags 0 means the sender waits until the client's onCandidateChange has
                    // returned.
                    remote.transact(TRANSACTION_onCandidateChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInputChange(String input) throws RemoteException {
                sendString(TRANSACTION_onInputChange, input);
            }

            @Override
            public void onInputFinish(String text) throws RemoteException {
                sendString(TRANSACTION_onInputFinish, text);
            }

            /**
             * The two single-string calls share this helper and differ only in the code they send.
             */
            private void sendString(int code, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
