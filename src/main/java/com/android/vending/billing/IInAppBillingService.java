/*
 * Lets the app call the billing service across process boundaries. Proxy writes each call into a
 * Parcel in a fixed order and sends it with a transaction code; Stub.onTransact reads the Parcel
 * back in that same order and calls the matching method. asInterface decides which side a caller
 * gets: the object itself when the binder is local, a Proxy otherwise. Three things must change
 * together on both sides: the DESCRIPTOR token, the transaction codes at the end of Stub, and the
 * field order of each Parcel.
 */
package com.android.vending.billing;

/**
 * The in-app billing (version 3) AIDL interface that the app binds to, as the aidl tool generates it:
 * the calls the app makes, with the service's transaction codes and parcel layout.
 */
public interface IInAppBillingService extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.android.vending.billing.IInAppBillingService {
        /**
         * Interface token. Proxy writes it first into every request and Stub checks it with
         * enforceInterface. attachInterface and queryLocalInterface also key on it, so a binder
         * registered under another token makes asInterface fall back to a Proxy.
         */
        private static final java.lang.String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR. That is what lets queryLocalInterface in
            // asInterface return the Stub itself to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.android.vending.billing.IInAppBillingService interface,
         * generating a proxy if needed.
         */
        public static com.android.vending.billing.IInAppBillingService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder returns the registered local object, and calls go
            // straight to it with no parceling. The instanceof check turns away a local object
            // registered under this token that does not implement the interface.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.android.vending.billing.IInAppBillingService))) {
                return ((com.android.vending.billing.IInAppBillingService) iin);
            }
            // A remote binder is wrapped, so each method call becomes a transaction.
            return new com.android.vending.billing.IInAppBillingService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // The framework's descriptor query is answered by writing DESCRIPTOR, with no
                // token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isBillingSupported: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it differs, so arguments are read only from a request
                    // made for this interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the Proxy's write order: apiVersion as an int, then
                    // packageName and type. Any other order would pass the wrong values to the
                    // method.
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _result = this.isBillingSupported(_arg0, _arg1, _arg2);
                    // The no-exception header goes in before the result, so the Proxy's
                    // readException passes and it can read the int that follows.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSkuDetails: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    android.os.Bundle _arg3;
                    // A nullable Bundle travels as an int flag followed by the Bundle: 1 and its
                    // contents, or a lone 0 for null. The Proxy writes this same layout when it
                    // sends skusBundle.
                    if ((0 != data.readInt())) {
                        _arg3 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    android.os.Bundle _result = this.getSkuDetails(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // The result uses the same flag layout: 1 plus the Bundle, or 0 when the
                    // method returned null, which the Proxy turns back into null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value being
                        // written.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getBuyIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    android.os.Bundle _result = this.getBuyIntent(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of a remote binder. Each method builds a request Parcel, sends it with
         * transact and decodes the reply.
         */
        private static class Proxy implements com.android.vending.billing.IInAppBillingService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this Proxy, so passing the result on hands over
                // the real connection.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int isBillingSupported(int apiVersion, java.lang.String packageName, java.lang.String type) throws android.os.RemoteException {
                // Parcels are taken from the framework pool with obtain. The finally block returns
                // them with recycle on success and on exception alike, so a failed transact does
                // not leak them.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    // This write order is the contract with Stub: token, apiVersion, packageName,
                    // type.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(type);
                    // Flags 0 makes this a two-way call, so transact waits for the reply. A dead
                    // remote process shows up here as a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_isBillingSupported, _data, _reply, 0);
                    // readException rethrows an exception the service wrote in place of the
                    // no-exception header. Only after that is the int result read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.Bundle getSkuDetails(int apiVersion, java.lang.String packageName, java.lang.String type, android.os.Bundle skusBundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(type);
                    // A null skusBundle is sent as a lone 0, the flag the Stub tests before
                    // creating a Bundle.
                    if ((skusBundle != null)) {
                        _data.writeInt(1);
                        skusBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getSkuDetails, _data, _reply, 0);
                    _reply.readException();
                    // A 0 flag in the reply means the service returned null, so this method
                    // returns null rather than an empty Bundle.
                    if ((0 != _reply.readInt())) {
                        _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.Bundle getBuyIntent(int apiVersion, java.lang.String packageName, java.lang.String sku, java.lang.String type, java.lang.String developerPayload) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    // After the token come five fields in this order: apiVersion, packageName,
                    // sku, type, developerPayload. The Stub reads them as _arg0 to _arg4 in the
                    // same order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(sku);
                    _data.writeString(type);
                    _data.writeString(developerPayload);
                    mRemote.transact(Stub.TRANSACTION_getBuyIntent, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = android.os.Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        // The service's numbering: getPurchases (4) and consumePurchase (5) follow, unused here.
        static final int TRANSACTION_isBillingSupported = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Codes count up from FIRST_CALL_TRANSACTION: getSkuDetails is one past isBillingSupported
         * and getBuyIntent two past. These offsets must match the service's numbering, or a call
         * reaches a different remote method.
         */
        static final int TRANSACTION_getSkuDetails = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getBuyIntent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    /**
     * Checks support for the in-app billing API version, package and item type ("inapp" or "subs").
     * Returns a response code, 0 (BILLING_RESPONSE_RESULT_OK) when supported.
     */
    public int isBillingSupported(int apiVersion, java.lang.String packageName, java.lang.String type) throws android.os.RemoteException;

    /**
     * Returns the details of the SKUs listed under "ITEM_ID_LIST" in skusBundle: "RESPONSE_CODE" and
     * "DETAILS_LIST", one JSON string per known SKU.
     */
    public android.os.Bundle getSkuDetails(int apiVersion, java.lang.String packageName, java.lang.String type, android.os.Bundle skusBundle) throws android.os.RemoteException;

    /**
     * Returns "RESPONSE_CODE" and, when the purchase can start, "BUY_INTENT": a PendingIntent whose
     * activity result carries "RESPONSE_CODE", "INAPP_PURCHASE_DATA" and "INAPP_DATA_SIGNATURE".
     */
    public android.os.Bundle getBuyIntent(int apiVersion, java.lang.String packageName, java.lang.String sku, java.lang.String type, java.lang.String developerPayload) throws android.os.RemoteException;
}
