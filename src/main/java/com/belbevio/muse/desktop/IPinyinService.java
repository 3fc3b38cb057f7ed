/*
 * Defines the calls a keyboard makes to the pinyin engine, and their Binder transport. Each call
 * except init and clear names the client by its key. The Proxy writes the arguments in parameter
 * order, and Stub.onTransact reads them back in that same order before calling the service's
 * implementation. registerCallback sends the callback's binder, not a value. The stub turns it
 * back into an IPinyinCallback with IPinyinCallback.Stub.asInterface, which is how the service
 * reaches the client with results.
 */
package com.belbevio.muse.desktop;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of PinyinInputService, the pinyin engine shared by the keyboards (bound by
 * PinyinManager). Each client names itself by a key; the results of a call go to the
 * IPinyinCallback registered under that key.
 */
public interface IPinyinService extends IInterface {

    void init() throws RemoteException;

    void addKey(String key, String input) throws RemoteException;

    void deleteKey(String key) throws RemoteException;

    void selectCandidate(String key, int index) throws RemoteException;

    void nextPage(String key) throws RemoteException;

    void prevPage(String key) throws RemoteException;

    void clear() throws RemoteException;

    void registerCallback(String key, IPinyinCallback callback) throws RemoteException;

    void unregisterCallback(String key) throws RemoteException;

    /**
     * The service extends this. onTransact unpacks each request from a keyboard and calls the
     * matching method.
     */
    abstract class Stub extends Binder implements IPinyinService {
        /**
         * Every request starts with this token, and enforceInterface checks it. The proxy and the
         * stub must use the same string.
         */
        private static final String DESCRIPTOR = "com.belbevio.muse.desktop.IPinyinService";

        // Transaction codes, one per method, in the order the interface declares them.
        static final int TRANSACTION_init = 1;
        static final int TRANSACTION_addKey = 2;
        static final int TRANSACTION_deleteKey = 3;
        static final int TRANSACTION_selectCandidate = 4;
        static final int TRANSACTION_nextPage = 5;
        static final int TRANSACTION_prevPage = 6;
        static final int TRANSACTION_clear = 7;
        static final int TRANSACTION_registerCallback = 8;
        /**
         * This is the upper bound of onTransact's range check. A new method needs a new code and a
         * moved bound.
         */
        static final int TRANSACTION_unregisterCallback = 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder; the local object when the service lives in this process,
         * otherwise a proxy that sends each call through the binder.
         */
        public static IPinyinService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPinyinService) {
                return (IPinyinService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..9 are passed to Binder's own handling without being read. For
            // example, 10 never reaches the switch.
            if (code < TRANSACTION_init || code > TRANSACTION_unregisterCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            // One token check covers every handled code, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_init:
                    init();
                    break;
                case TRANSACTION_addKey: {
                    // The key always comes first, and the second string is the input.
                    String key = data.readString();
                    addKey(key, data.readString());
                    break;
                }
                case TRANSACTION_deleteKey:
                    deleteKey(data.readString());
                    break;
                case TRANSACTION_selectCandidate: {
                    // The index is read after the key, as the proxy wrote it.
                    String key = data.readString();
                    selectCandidate(key, data.readInt());
                    break;
                }
                case TRANSACTION_nextPage:
                    nextPage(data.readString());
                    break;
                case TRANSACTION_prevPage:
                    prevPage(data.readString());
                    break;
                case TRANSACTION_clear:
                    clear();
                    break;
                case TRANSACTION_registerCallback: {
                    // The key is read before the binder, matching the proxy's order.
                    String key = data.readString();
                    // The callback arrives as a binder; a null binder gives a null callback.
                    registerCallback(key, IPinyinCallback.Stub.asInterface(data.readStrongBinder()));
                    break;
                }
                case TRANSACTION_unregisterCallback:
                    unregisterCallback(data.readString());
                    break;
            }
            // This is reached only when the called method returned normally.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side: writes the arguments of each call (strings, ints and the callback's
         * binder, in order) into a Parcel and sends it with the method's transaction code.
         */
        private static class Proxy implements IPinyinService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Each argument is written by type: Integer with writeInt, a callback as its binder,
             * and anything else as a String. A null argument matches neither instanceof test and
             * falls to writeString.
             */
            private void call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else if (arg instanceof IInterface) {
                            // A local Stub passes itself and a proxy passes its remote binder.
                            // Either way the receiving side can call the callback's owner.
                            data.writeStrongBinder(((IInterface) arg).asBinder());
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    // Flags 0 means the keyboard's thread waits until the service's method has
                    // returned.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void init() throws RemoteException {
                call(TRANSACTION_init);
            }

            @Override
            public void addKey(String key, String input) throws RemoteException {
                call(TRANSACTION_addKey, key, input);
            }

            @Override
            public void deleteKey(String key) throws RemoteException {
                call(TRANSACTION_deleteKey, key);
            }

            @Override
            public void selectCandidate(String key, int index) throws RemoteException {
                call(TRANSACTION_selectCandidate, key, index);
            }

            @Override
            public void nextPage(String key) throws RemoteException {
                call(TRANSACTION_nextPage, key);
            }

            @Override
            public void prevPage(String key) throws RemoteException {
                call(TRANSACTION_prevPage, key);
            }

            @Override
            public void clear() throws RemoteException {
                call(TRANSACTION_clear);
            }

            @Override
            public void registerCallback(String key, IPinyinCallback callback) throws RemoteException {
                // A null callback would reach call() as a plain null and be written with
                // writeString. The stub then reads that slot with readStrongBinder, so a null
                // binder has to be written here instead.
                if (callback == null) {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(key);
                        // The stub reads this null binder, and asInterface turns it into a null
                        // callback.
                        data.writeStrongBinder(null);
                        remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return;
                }
                // A non-null callback is an IInterface, so call() writes its binder after the key.
                call(TRANSACTION_registerCallback, key, callback);
            }

            @Override
            public void unregisterCallback(String key) throws RemoteException {
                // Only the key is sent. The service side finds the callback by that key.
                call(TRANSACTION_unregisterCallback, key);
            }
        }
    }
}
