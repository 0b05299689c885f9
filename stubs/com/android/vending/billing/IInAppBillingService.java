// Stand-in for the Play in-app billing service interface: GamePlay only keeps the service it is
// bound to (no billing calls), so the interface has nothing beyond IInterface.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
    abstract class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return () -> binder;
        }
    }
}
