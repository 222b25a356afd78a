// Stand-in for the MSA device-identifier SDK's supplier of the device's identifiers.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();
}
