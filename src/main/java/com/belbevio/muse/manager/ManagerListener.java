/*
 * Defines a set of lifecycle callbacks that can be called across process boundaries through
 * Android Binder. ManagerListenerStub is the receiving side. It registers itself under a
 * descriptor string, and onTransact maps each incoming transaction code to the matching callback
 * and writes the reply. asInterface gives callers either that local object or a
 * ManagerListenerProxy. The proxy packs each call into a Parcel, sends it through the remote
 * IBinder, and reads back the reported exception or the result. Proxy and stub must agree on the
 * descriptor and on every numeric code, because one side writes them and the other checks them.
 */
package com.belbevio.muse.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ManagerListener extends IInterface{
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void onError();
    void onFinish();
    /**
     * isRunning is the only callback that returns a value; across Binder it travels as an int, 1
     * for true and 0 for false.
     */
    boolean isRunning();
    void onRelease();

    /**
     * Subclasses in the receiving process supply the eight callbacks, and Binder dispatch reaches
     * them through onTransact below.
     */
    abstract class ManagerListenerStub extends Binder implements  ManagerListener{
        /**
         * Every proxy call writes this string as its interface token, and the stub checks it with
         * enforceInterface, so changing it on one side alone makes every call fail that check.
         */
        private static final String DESCRIPTOR = "com.belbevio.muse.manager.IManagerListener";
        /**
         * These codes identify the callback on the wire and must be the same numbers on both
         * sides; 1 equals IBinder.FIRST_CALL_TRANSACTION, the first code Binder leaves for user
         * calls.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onStop = 2;
        static final int TRANSACTION_onPause = 3;
        static final int TRANSACTION_onResume = 4;
        static final int TRANSACTION_onError = 5;
        static final int TRANSACTION_onFinish = 6;
        static final int TRANSACTION_isRunning = 7;
        static final int TRANSACTION_onRelease = 8;

        public ManagerListenerStub() {
            // Attaching under the descriptor is what lets queryLocalInterface return this object,
            // so callers in the same process skip marshalling entirely.
            this.attachInterface(this,DESCRIPTOR);
        }
        public static ManagerListener asInterface(IBinder binder){
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (binder==null){
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process; otherwise, or if the object attached under the descriptor is not a
            // ManagerListener, every call is routed through a proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface!=null && iInterface instanceof ManagerListener){
                return (ManagerListener) iInterface;
            }else{
                return new ManagerListenerProxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each callback case first checks the interface token, then runs the callback, then
            // writes the no-exception marker that the proxy's readException consumes.
            // INTERFACE_TRANSACTION answers with the descriptor itself, and any other code goes to
            // Binder's own handling.
            switch (code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStart:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStop:
                    data.enforceInterface(DESCRIPTOR);
                    this.onStop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPause:
                    data.enforceInterface(DESCRIPTOR);
                    this.onPause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onResume:
                    data.enforceInterface(DESCRIPTOR);
                    this.onResume();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    this.onError();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFinish:
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isRunning:
                    data.enforceInterface(DESCRIPTOR);
                    final boolean run = this.isRunning();
                    reply.writeNoException();
                    // The result is written after the no-exception marker, and the proxy reads
                    // them in that same order: exception first, then the int.
                    reply.writeInt(run?1:0);
                    return true;
                case TRANSACTION_onRelease:
                    data.enforceInterface(DESCRIPTOR);
                    this.onRelease();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the exception is thrown unchanged even when it is
            // checked. The RuntimeException return type exists only so callers can write throw
            // rethrow(e) and end the branch for the compiler.
            throw (T) thrown;
        }

        private static class ManagerListenerProxy implements ManagerListener{
            private IBinder mRemote;
            /**
             * Fallback used when transact returns false, meaning the remote side did not handle
             * the code; while it is null, a false result is not redirected and the reply is read
             * as usual.
             */
            public static ManagerListener sDefaultImpl;

            ManagerListenerProxy(IBinder remote){
                this.mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStart() {
                // Both Parcels come from the shared pool and must be recycled exactly once; the
                // finally block below does that on every path.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onStart, obtain, obtain2, 0);
                    // For example, if transact returns false and a default implementation is set,
                    // that object's onStart runs locally and the reply Parcel is never read.
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onStart();
                        return;
                    }
                    // readException throws any exception the remote callback reported, or consumes
                    // the no-exception marker the stub wrote.
                    obtain2.readException();
                } catch (RemoteException e) {
                    // A RemoteException, such as a dead remote process, escapes unchecked, because
                    // none of the interface methods declare it.
                    throw rethrow(e);
                }finally {
                    // Recycling sits in finally, so the early return through the default
                    // implementation and any thrown exception also release both Parcels.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onStop() {
                // Same request/reply sequence as onStart; only the transaction code and the
                // fallback method differ, and the same holds for the other void calls below.
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onStop, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onStop();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onPause() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onPause, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onPause();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onResume() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onResume, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onResume();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onError() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onError, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onError();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onFinish() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onFinish, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onFinish();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isRunning() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                boolean status;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The condition is inverted compared with the void calls: the reply is read
                    // when the remote side handled the call, or when there is no default. For
                    // example, transact returning false with sDefaultImpl null still reads the
                    // exception and the int.
                    if (mRemote.transact(ManagerListenerStub.TRANSACTION_isRunning, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        // Any nonzero int counts as true, which covers the 1 that the stub writes.
                        status = (0!=obtain2.readInt());
                        return status;
                    }else{
                        return getDefaultImpl().isRunning();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onRelease() {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(ManagerListenerStub.TRANSACTION_onRelease, obtain, obtain2, 0);
                    if (!status && getDefaultImpl()!=null){
                        getDefaultImpl().onRelease();
                        return;
                    }
                    obtain2.readException();
                } catch (RemoteException e) {
                    throw rethrow(e);
                }finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * The field is static on the proxy class, so one default is shared by every proxy in the
         * process.
         */
        public static ManagerListener getDefaultImpl(){
            return ManagerListenerProxy.sDefaultImpl;
        }
    }
}
