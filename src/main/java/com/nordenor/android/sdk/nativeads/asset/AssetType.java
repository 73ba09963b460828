/*
 * The kinds of asset an adapter can add. Text kinds key the native ad's textAssets, and image
 * kinds key its imageAssets.
 */
package com.nordenor.android.sdk.nativeads.asset;

public enum AssetType {
    ICON_IMAGE,
    MAIN_IMAGE,
    PRIVACY_ICON_IMAGE,
    TITLE_TEXT,
    SUBTITLE_TEXT,
    DESCRIPTION_TEXT,
    RATING,
    CALL_TO_ACTION_TEXT
}
