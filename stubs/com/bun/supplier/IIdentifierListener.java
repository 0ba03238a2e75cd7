// Stand-in for the MSA OAID SDK (com.bun.supplier, the 1.0.13-era layout): the callback that receives the ids.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
