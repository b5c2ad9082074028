// Stand-in for the ad SDK's AdRequest and its Builder: the request carries nothing, as no ad is fetched.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores both arguments and returns the builder, whereas the SDK keeps the bundle as
         * extras for that adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
