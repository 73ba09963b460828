// Stand-in for the Smaato SDK: the answer to a banner request.
package com.smaato.soma;

public class ReceivedBanner {

    private final String errorMessage;

    public ReceivedBanner(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return errorMessage == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
