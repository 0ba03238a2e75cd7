// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): the static entry; answers as MdidSdk does.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
