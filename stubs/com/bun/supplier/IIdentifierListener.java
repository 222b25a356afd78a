// Stand-in for the MSA device-identifier SDK's listener: told whether the device supports the
// identifiers, and where to read them.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
