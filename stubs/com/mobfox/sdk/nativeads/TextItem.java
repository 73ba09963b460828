// Stand-in for the MobFox SDK: a text of a native ad.
package com.mobfox.sdk.nativeads;

public class TextItem {

    private final String text;

    TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
