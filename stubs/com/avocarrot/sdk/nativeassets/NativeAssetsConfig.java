// Stand-in for the Avocarrot SDK's native ad config; the stand-in ad server's images are URLs, nothing is prefetched.
package com.avocarrot.sdk.nativeassets;

public class NativeAssetsConfig {

    public static class Builder {

        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
