// Stand-in for the in-app billing helper's result: response 0 is success (billing's OK code),
// any other code (e.g. 1, user cancelled) is a failure.
package com.selrovo.fr.quatreimagesuneidee.util;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
