package com.belbevio.muse.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface through which the box's device app reports what happened on the
 * device side (room-service buttons, play and volume keys, tone, lights, sound, effector, the
 * microphones, central control and power). DeviceManager adds it to IDeviceService.
 */
public interface IDeviceCmdListener extends IInterface {

    void onCallService() throws RemoteException;

    void onCancelService() throws RemoteException;

    void onReplay() throws RemoteException;

    void onSwitchMedia() throws RemoteException;

    void onSwitchVoice() throws RemoteException;

    void onSwitchSilenceStatus() throws RemoteException;

    void onSwitchPlayStatus() throws RemoteException;

    void onIncrMusicVolume() throws RemoteException;

    void onDecrMusicVolume() throws RemoteException;

    void onSetMusicVolume(int volume) throws RemoteException;

    void onIncrMicVolume() throws RemoteException;

    void onDecrMicVolume() throws RemoteException;

    void onSwitchLight(String model) throws RemoteException;

    void onSwitchSound(String sound) throws RemoteException;

    void onIncrTone() throws RemoteException;

    void onDecrTone() throws RemoteException;

    void onStdTone() throws RemoteException;

    void onExpression(String expression) throws RemoteException;

    void onEffector(String brand, String model) throws RemoteException;

    void onMicAiOn(int micId) throws RemoteException;

    void onMicAiOff(int micId) throws RemoteException;

    void onMicBattery(int micId, int status) throws RemoteException;

    void OnCentralCtrl(String mac, String ip) throws RemoteException;

    void onPowerOff() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceCmdListener {
        private static final String DESCRIPTOR = "com.belbevio.muse.device.aidl.IDeviceCmdListener";

        // Transaction codes, one per method, in the order the interface declares them.
        static final int TRANSACTION_onCallService = 1;
        static final int TRANSACTION_onCancelService = 2;
        static final int TRANSACTION_onReplay = 3;
        static final int TRANSACTION_onSwitchMedia = 4;
        static final int TRANSACTION_onSwitchVoice = 5;
        static final int TRANSACTION_onSwitchSilenceStatus = 6;
        static final int TRANSACTION_onSwitchPlayStatus = 7;
        static final int TRANSACTION_onIncrMusicVolume = 8;
        static final int TRANSACTION_onDecrMusicVolume = 9;
        static final int TRANSACTION_onSetMusicVolume = 10;
        static final int TRANSACTION_onIncrMicVolume = 11;
        static final int TRANSACTION_onDecrMicVolume = 12;
        static final int TRANSACTION_onSwitchLight = 13;
        static final int TRANSACTION_onSwitchSound = 14;
        static final int TRANSACTION_onIncrTone = 15;
        static final int TRANSACTION_onDecrTone = 16;
        static final int TRANSACTION_onStdTone = 17;
        static final int TRANSACTION_onExpression = 18;
        static final int TRANSACTION_onEffector = 19;
        static final int TRANSACTION_onMicAiOn = 20;
        static final int TRANSACTION_onMicAiOff = 21;
        static final int TRANSACTION_onMicBattery = 22;
        static final int TRANSACTION_OnCentralCtrl = 23;
        static final int TRANSACTION_onPowerOff = 24;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, otherwise a proxy that sends
         * each call through the binder.
         */
        public static IDeviceCmdListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceCmdListener) {
                return (IDeviceCmdListener) iin;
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
            if (code < TRANSACTION_onCallService || code > TRANSACTION_onPowerOff) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onCallService:
                    onCallService();
                    break;
                case TRANSACTION_onCancelService:
                    onCancelService();
                    break;
                case TRANSACTION_onReplay:
                    onReplay();
                    break;
                case TRANSACTION_onSwitchMedia:
                    onSwitchMedia();
                    break;
                case TRANSACTION_onSwitchVoice:
                    onSwitchVoice();
                    break;
                case TRANSACTION_onSwitchSilenceStatus:
                    onSwitchSilenceStatus();
                    break;
                case TRANSACTION_onSwitchPlayStatus:
                    onSwitchPlayStatus();
                    break;
                case TRANSACTION_onIncrMusicVolume:
                    onIncrMusicVolume();
                    break;
                case TRANSACTION_onDecrMusicVolume:
                    onDecrMusicVolume();
                    break;
                case TRANSACTION_onSetMusicVolume:
                    onSetMusicVolume(data.readInt());
                    break;
                case TRANSACTION_onIncrMicVolume:
                    onIncrMicVolume();
                    break;
                case TRANSACTION_onDecrMicVolume:
                    onDecrMicVolume();
                    break;
                case TRANSACTION_onSwitchLight:
                    onSwitchLight(data.readString());
                    break;
                case TRANSACTION_onSwitchSound:
                    onSwitchSound(data.readString());
                    break;
                case TRANSACTION_onIncrTone:
                    onIncrTone();
                    break;
                case TRANSACTION_onDecrTone:
                    onDecrTone();
                    break;
                case TRANSACTION_onStdTone:
                    onStdTone();
                    break;
                case TRANSACTION_onExpression:
                    onExpression(data.readString());
                    break;
                case TRANSACTION_onEffector: {
                    String brand = data.readString();
                    onEffector(brand, data.readString());
                    break;
                }
                case TRANSACTION_onMicAiOn:
                    onMicAiOn(data.readInt());
                    break;
                case TRANSACTION_onMicAiOff:
                    onMicAiOff(data.readInt());
                    break;
                case TRANSACTION_onMicBattery: {
                    int micId = data.readInt();
                    onMicBattery(micId, data.readInt());
                    break;
                }
                case TRANSACTION_OnCentralCtrl: {
                    String mac = data.readString();
                    OnCentralCtrl(mac, data.readString());
                    break;
                }
                case TRANSACTION_onPowerOff:
                    onPowerOff();
                    break;
            }
            reply.writeNoException();
            return true;
        }

        /**
         * Client side: writes the arguments of each call (ints and strings, in order) into a Parcel
         * and sends it with the method's transaction code.
         */
        private static class Proxy implements IDeviceCmdListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Integer) {
                            data.writeInt((Integer) arg);
                        } else {
                            data.writeString((String) arg);
                        }
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCallService() throws RemoteException {
                call(TRANSACTION_onCallService);
            }

            @Override
            public void onCancelService() throws RemoteException {
                call(TRANSACTION_onCancelService);
            }

            @Override
            public void onReplay() throws RemoteException {
                call(TRANSACTION_onReplay);
            }

            @Override
            public void onSwitchMedia() throws RemoteException {
                call(TRANSACTION_onSwitchMedia);
            }

            @Override
            public void onSwitchVoice() throws RemoteException {
                call(TRANSACTION_onSwitchVoice);
            }

            @Override
            public void onSwitchSilenceStatus() throws RemoteException {
                call(TRANSACTION_onSwitchSilenceStatus);
            }

            @Override
            public void onSwitchPlayStatus() throws RemoteException {
                call(TRANSACTION_onSwitchPlayStatus);
            }

            @Override
            public void onIncrMusicVolume() throws RemoteException {
                call(TRANSACTION_onIncrMusicVolume);
            }

            @Override
            public void onDecrMusicVolume() throws RemoteException {
                call(TRANSACTION_onDecrMusicVolume);
            }

            @Override
            public void onSetMusicVolume(int volume) throws RemoteException {
                call(TRANSACTION_onSetMusicVolume, volume);
            }

            @Override
            public void onIncrMicVolume() throws RemoteException {
                call(TRANSACTION_onIncrMicVolume);
            }

            @Override
            public void onDecrMicVolume() throws RemoteException {
                call(TRANSACTION_onDecrMicVolume);
            }

            @Override
            public void onSwitchLight(String model) throws RemoteException {
                call(TRANSACTION_onSwitchLight, model);
            }

            @Override
            public void onSwitchSound(String sound) throws RemoteException {
                call(TRANSACTION_onSwitchSound, sound);
            }

            @Override
            public void onIncrTone() throws RemoteException {
                call(TRANSACTION_onIncrTone);
            }

            @Override
            public void onDecrTone() throws RemoteException {
                call(TRANSACTION_onDecrTone);
            }

            @Override
            public void onStdTone() throws RemoteException {
                call(TRANSACTION_onStdTone);
            }

            @Override
            public void onExpression(String expression) throws RemoteException {
                call(TRANSACTION_onExpression, expression);
            }

            @Override
            public void onEffector(String brand, String model) throws RemoteException {
                call(TRANSACTION_onEffector, brand, model);
            }

            @Override
            public void onMicAiOn(int micId) throws RemoteException {
                call(TRANSACTION_onMicAiOn, micId);
            }

            @Override
            public void onMicAiOff(int micId) throws RemoteException {
                call(TRANSACTION_onMicAiOff, micId);
            }

            @Override
            public void onMicBattery(int micId, int status) throws RemoteException {
                call(TRANSACTION_onMicBattery, micId, status);
            }

            @Override
            public void OnCentralCtrl(String mac, String ip) throws RemoteException {
                call(TRANSACTION_OnCentralCtrl, mac, ip);
            }

            @Override
            public void onPowerOff() throws RemoteException {
                call(TRANSACTION_onPowerOff);
            }
        }
    }
}
