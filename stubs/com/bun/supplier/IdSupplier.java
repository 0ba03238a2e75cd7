// Stand-in for the MSA OAID SDK (com.bun.supplier, the 1.0.13-era layout): the ids of this device.
package com.bun.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
