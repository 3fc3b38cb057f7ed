/*
 * Defines the callbacks the HTTP server side sends to its clients over Binder, together with the
 * code that carries them across processes. A client subclasses Stub to receive them. The sending
 * side turns the client's binder into an IHttpServerListener with Stub.asInterface. That gives the
 * client object itself when it is in the same process, or a Proxy when it is not. Each Proxy
 * method writes the interface token and its arguments into a Parcel and sends them with a fixed
 * transaction code. Stub.onTransact checks the token, reads the arguments back in the same order
 * and calls the matching method. Since the parcel carries neither names nor types, both ends must
 * agree on DESCRIPTOR, the code numbers and the argument order of each method.
 */
package com.belbevio.muse.desktop;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface through which the HTTP server service (HttpServerService) tells its
 * clients what the local server (MLS) posted to the handlers, and when the song SDK is ready. It
 * is the listener type that IHttpServer adds and removes.
 */
public interface IHttpServerListener extends IInterface {

    void onSdkComplete() throws RemoteException;

    void onMlsReady() throws RemoteException;

    /**
     * The int is written before the string, and the stub reads them back in that same order.
     */
    void codeReport(int code, String arg) throws RemoteException;

    void updateQrcode(String qrcode) throws RemoteException;

    void erpQrcodeUpdate(String qrcode) throws RemoteException;

    void dbSyncUpdate(String body) throws RemoteException;

    void dbUpgradeUpdate(String body) throws RemoteException;

    void diskSearchUpdate(String body) throws RemoteException;

    void marqueeUpdate(String body) throws RemoteException;

    void notifyUsbMovies(String body) throws RemoteException;

    void pubPlayUpdate(String body) throws RemoteException;

    void songAutoDelete(String body) throws RemoteException;

    void songDownloadUpdate(String body) throws RemoteException;

    void songRefresh() throws RemoteException;

    /**
     * Both arguments are strings, so only their position in the parcel tells songId from url. A
     * swap on one side alone would go unnoticed at run time.
     */
    void onSongUrlGot(String songId, String url) throws RemoteException;

    void updateUdiskAddSong(String content) throws RemoteException;

    void updateUdiskDisableProgress(String content) throws RemoteException;

    void mainDiskReport(String path) throws RemoteException;

    /**
     * Both arguments are ints, written as type then time. As with onSongUrlGot, position alone
     * keeps them apart.
     */
    void remind(int type, int time) throws RemoteException;

    void openRoom(String ticketNo) throws RemoteException;

    void closeRoomCtrlOn() throws RemoteException;

    void closeRoomCtrlOff() throws RemoteException;

    void fireAlarmOn() throws RemoteException;

    void fireAlarmOff() throws RemoteException;

    void powerOff() throws RemoteException;

    void reboot() throws RemoteException;

    /**
     * This is the receiving side. A client extends Stub and implements the callbacks, and the Stub
     * object is itself the binder handed to the service. Incoming transactions are unpacked in
     * onTransact and land on those methods on a Binder thread.
     */
    abstract class Stub extends Binder implements IHttpServerListener {
        /**
         * This token is written first in every request and checked by enforceInterface. It is also
         * the key that attachInterface and queryLocalInterface use, so it must be the same string
         * in every process that speaks this interface.
         */
        private static final String DESCRIPTOR = "com.belbevio.muse.desktop.IHttpServerListener";

        // Transaction codes, one per method, in the order the interface declares them.
        static final int TRANSACTION_onSdkComplete = 1;
        static final int TRANSACTION_onMlsReady = 2;
        static final int TRANSACTION_codeReport = 3;
        static final int TRANSACTION_updateQrcode = 4;
        static final int TRANSACTION_erpQrcodeUpdate = 5;
        static final int TRANSACTION_dbSyncUpdate = 6;
        static final int TRANSACTION_dbUpgradeUpdate = 7;
        static final int TRANSACTION_diskSearchUpdate = 8;
        static final int TRANSACTION_marqueeUpdate = 9;
        static final int TRANSACTION_notifyUsbMovies = 10;
        static final int TRANSACTION_pubPlayUpdate = 11;
        static final int TRANSACTION_songAutoDelete = 12;
        static final int TRANSACTION_songDownloadUpdate = 13;
        static final int TRANSACTION_songRefresh = 14;
        static final int TRANSACTION_onSongUrlGot = 15;
        static final int TRANSACTION_updateUdiskAddSong = 16;
        static final int TRANSACTION_updateUdiskDisableProgress = 17;
        static final int TRANSACTION_mainDiskReport = 18;
        static final int TRANSACTION_remind = 19;
        static final int TRANSACTION_openRoom = 20;
        static final int TRANSACTION_closeRoomCtrlOn = 21;
        static final int TRANSACTION_closeRoomCtrlOff = 22;
        static final int TRANSACTION_fireAlarmOn = 23;
        static final int TRANSACTION_fireAlarmOff = 24;
        static final int TRANSACTION_powerOff = 25;
        /**
         * This is the highest code, and onTransact uses it as the upper bound of its range check.
         * A method added with code 27 would also need that bound moved, or its calls would never
         * reach the switch.
         */
        static final int TRANSACTION_reboot = 26;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in the same
            // process returns it and asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, otherwise a proxy that sends
         * each call through the binder.
         */
        public static IHttpServerListener asInterface(IBinder obj) {
            if (obj == null) {
                // Callers get null back for a null binder and must check for it before calling any
                // method.
                return null;
            }
            // This returns the object attached by the Stub constructor only when the binder is
            // local. For a binder from another process it returns nothing that matches the
            // instanceof test.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHttpServerListener) {
                return (IHttpServerListener) iin;
            }
            // A new Proxy is made on every call. Two lookups of the same remote binder therefore
            // give different objects, and only asBinder() identifies the listener.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so passing asBinder() to another process hands over this
            // object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query is answered before the token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..26 are handed to Binder's own handling, which never reaches a
            // callback. For example, 0 or 27 is passed up without being read.
            if (code < TRANSACTION_onSdkComplete || code > TRANSACTION_reboot) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token is checked once for every handled code, before any argument is read. A
            // mismatch throws, and no callback runs.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onSdkComplete:
                    onSdkComplete();
                    break;
                case TRANSACTION_onMlsReady:
                    onMlsReady();
                    break;
                case TRANSACTION_codeReport: {
                    // The int is read into a local first so the order is plain: the int comes
                    // first, then the string, matching how the proxy writes them.
                    int reportCode = data.readInt();
                    codeReport(reportCode, data.readString());
                    break;
                }
                case TRANSACTION_updateQrcode:
                    updateQrcode(data.readString());
                    break;
                case TRANSACTION_erpQrcodeUpdate:
                    erpQrcodeUpdate(data.readString());
                    break;
                case TRANSACTION_dbSyncUpdate:
                    dbSyncUpdate(data.readString());
                    break;
                case TRANSACTION_dbUpgradeUpdate:
                    dbUpgradeUpdate(data.readString());
                    break;
                case TRANSACTION_diskSearchUpdate:
                    diskSearchUpdate(data.readString());
                    break;
                case TRANSACTION_marqueeUpdate:
                    marqueeUpdate(data.readString());
                    break;
                case TRANSACTION_notifyUsbMovies:
                    notifyUsbMovies(data.readString());
                    break;
                case TRANSACTION_pubPlayUpdate:
                    pubPlayUpdate(data.readString());
                    break;
                case TRANSACTION_songAutoDelete:
                    songAutoDelete(data.readString());
                    break;
                case TRANSACTION_songDownloadUpdate:
                    songDownloadUpdate(data.readString());
                    break;
                case TRANSACTION_songRefresh:
                    songRefresh();
                    break;
                case TRANSACTION_onSongUrlGot: {
                    // The songId is read before the url, the same order call() wrote them. The
                    // same applies to type and time in the remind case.
                    String songId = data.readString();
                    onSongUrlGot(songId, data.readString());
                    break;
                }
                case TRANSACTION_updateUdiskAddSong:
                    updateUdiskAddSong(data.readString());
                    break;
                case TRANSACTION_updateUdiskDisableProgress:
                    updateUdiskDisableProgress(data.readString());
                    break;
                case TRANSACTION_mainDiskReport:
                    mainDiskReport(data.readString());
                    break;
                case TRANSACTION_remind: {
                    int type = data.readInt();
                    remind(type, data.readInt());
                    break;
                }
                case TRANSACTION_openRoom:
                    openRoom(data.readString());
                    break;
                case TRANSACTION_closeRoomCtrlOn:
                    closeRoomCtrlOn();
                    break;
                case TRANSACTION_closeRoomCtrlOff:
                    closeRoomCtrlOff();
                    break;
                case TRANSACTION_fireAlarmOn:
                    fireAlarmOn();
                    break;
                case TRANSACTION_fireAlarmOff:
                    fireAlarmOff();
                    break;
                case TRANSACTION_powerOff:
                    powerOff();
                    break;
                case TRANSACTION_reboot:
                    reboot();
                    break;
            }
            // This is reached only when the callback returned normally. It lets the proxy's
            // readException return without throwing.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side: writes the arguments of each call (ints and strings, in order) into a Parcel
         * and sends it with the method's transaction code.
         */
        private static class Proxy implements IHttpServerListener {
            /**
             * This is the other process's binder. Every call is sent through it.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // This returns the remote binder, not this proxy, so two proxies for the same
                // listener give the same asBinder().
                return remote;
            }

            /**
             * Each argument must be an Integer (ints are autoboxed here) or a String. A null
             * String falls to writeString. Any other type would fail the String cast.
             */
            private void call(int code, Object... args) throws RemoteException {
                // Both parcels come from a pool. The finally block returns them even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first, because the stub's enforceInterface reads it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    // Flags 0 makes the call synchronous: the sender's thread waits until the
                    // client's onTransact has returned.
                    remote.transact(code, data, reply, 0);
                    // This rethrows an exception the remote side reported in the reply. Otherwise
                    // it returns quietly.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSdkComplete() throws RemoteException {
                // A call without arguments sends a parcel holding only the token.
                call(TRANSACTION_onSdkComplete);
            }

            @Override
            public void onMlsReady() throws RemoteException {
                call(TRANSACTION_onMlsReady);
            }

            @Override
            public void codeReport(int code, String arg) throws RemoteException {
                // For example, codeReport(5, "x") sends code 3 with the token, then int 5, then
                // string "x".
                call(TRANSACTION_codeReport, code, arg);
            }

            @Override
            public void updateQrcode(String qrcode) throws RemoteException {
                call(TRANSACTION_updateQrcode, qrcode);
            }

            @Override
            public void erpQrcodeUpdate(String qrcode) throws RemoteException {
                call(TRANSACTION_erpQrcodeUpdate, qrcode);
            }

            @Override
            public void dbSyncUpdate(String body) throws RemoteException {
                call(TRANSACTION_dbSyncUpdate, body);
            }

            @Override
            public void dbUpgradeUpdate(String body) throws RemoteException {
                call(TRANSACTION_dbUpgradeUpdate, body);
            }

            @Override
            public void diskSearchUpdate(String body) throws RemoteException {
                call(TRANSACTION_diskSearchUpdate, body);
            }

            @Override
            public void marqueeUpdate(String body) throws RemoteException {
                call(TRANSACTION_marqueeUpdate, body);
            }

            @Override
            public void notifyUsbMovies(String body) throws RemoteException {
                call(TRANSACTION_notifyUsbMovies, body);
            }

            @Override
            public void pubPlayUpdate(String body) throws RemoteException {
                call(TRANSACTION_pubPlayUpdate, body);
            }

            @Override
            public void songAutoDelete(String body) throws RemoteException {
                call(TRANSACTION_songAutoDelete, body);
            }

            @Override
            public void songDownloadUpdate(String body) throws RemoteException {
                call(TRANSACTION_songDownloadUpdate, body);
            }

            @Override
            public void songRefresh() throws RemoteException {
                call(TRANSACTION_songRefresh);
            }

            @Override
            public void onSongUrlGot(String songId, String url) throws RemoteException {
                call(TRANSACTION_onSongUrlGot, songId, url);
            }

            @Override
            public void updateUdiskAddSong(String content) throws RemoteException {
                call(TRANSACTION_updateUdiskAddSong, content);
            }

            @Override
            public void updateUdiskDisableProgress(String content) throws RemoteException {
                call(TRANSACTION_updateUdiskDisableProgress, content);
            }

            @Override
            public void mainDiskReport(String path) throws RemoteException {
                call(TRANSACTION_mainDiskReport, path);
            }

            @Override
            public void remind(int type, int time) throws RemoteException {
                // Both ints are autoboxed, so call() writes them with writeInt in parameter order.
                call(TRANSACTION_remind, type, time);
            }

            @Override
            public void openRoom(String ticketNo) throws RemoteException {
                call(TRANSACTION_openRoom, ticketNo);
            }

            @Override
            public void closeRoomCtrlOn() throws RemoteException {
                call(TRANSACTION_closeRoomCtrlOn);
            }

            @Override
            public void closeRoomCtrlOff() throws RemoteException {
                call(TRANSACTION_closeRoomCtrlOff);
            }

            @Override
            public void fireAlarmOn() throws RemoteException {
                call(TRANSACTION_fireAlarmOn);
            }

            @Override
            public void fireAlarmOff() throws RemoteException {
                call(TRANSACTION_fireAlarmOff);
            }

            @Override
            public void powerOff() throws RemoteException {
                call(TRANSACTION_powerOff);
            }

            @Override
            public void reboot() throws RemoteException {
                // Code 26 is the last one the stub's range check accepts.
                call(TRANSACTION_reboot);
            }
        }
    }
}
