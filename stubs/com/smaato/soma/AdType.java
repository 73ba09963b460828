// Stand-in for the Smaato SDK: kinds of ad to request.
package com.smaato.soma;

public enum AdType {
    ALL
}
