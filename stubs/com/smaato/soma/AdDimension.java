// Stand-in for the Smaato SDK: banner sizes.
package com.smaato.soma;

public enum AdDimension {
    DEFAULT,
    MEDIUMRECTANGLE,
    NOT_SET,
    LEADERBOARD,
    SKYSCRAPER
}
