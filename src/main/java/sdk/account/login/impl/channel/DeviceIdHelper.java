/*
 * Asks the mdid identifier library for the device's OAID, VAID and AAID and saves them in
 * DeviceIdStore. requestDeviceIds starts the request through MdidSdkHelper with this object as the
 * listener. The identifiers only arrive later, in OnSupport, which logs them and hands them to the
 * store.
 */
package sdk.account.login.impl.channel;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.torrevan.baselib.log.LogUtils;

import sdk.platform.core.module.device.DeviceIdStore;

public class DeviceIdHelper implements IIdentifierListener {

    private int initViaHelper(Context context){
        int nres ;
        try {
            // Passing this as the listener is what routes the library's answer into OnSupport.
            nres = MdidSdkHelper.InitSdk(context,true,this);
        }catch (Exception e){
            // A thrown exception is turned into 0, so requestDeviceIds still gets a code to log
            // instead of failing.
            nres = 0;
            e.printStackTrace();
        }
        return nres;
    }

    private int initViaSdk(Context context) {
        MdidSdk mdidSdk = new MdidSdk();
        return mdidSdk.InitSdk(context, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier there is nothing to read, and DeviceIdStore is left unchanged.
        if (idSupplier == null) {
            return;
        }

        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();

        String idstext = "support: " + (isSupport ? "true" : "false") + "\n";
        idstext += "OAID: " + oaid + "\n";
        idstext += "VAID: " + vaid + "\n";
        idstext += "AAID: " + aaid + "\n";
        LogUtils.e("Orbit","OnSupport idstext： " + idstext);
        // The ids are saved whatever isSupport says, so a false flag still overwrites the stored
        // values.
        DeviceIdStore.getInstance().saveIds(oaid,vaid,aaid);
    }

    public void requestDeviceIds(Context context){
        // The return value is only logged. The identifiers themselves reach DeviceIdStore later, through
        // OnSupport.
        int nres  =  initViaHelper(context);
        String sres = "return value: " + String.valueOf(nres);
        LogUtils.d(DeviceIdHelper.class.getSimpleName(),sres);
    }
}
