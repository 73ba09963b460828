// Stand-in for the Avocarrot SDK: why a load failed.
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    NO_FILL
}
