// Stand-in for com.google.android.gms.appindexing.Thing (play-services-appindexing, served by no
// registry): a named page with its URL.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    private final String name;
    private final Uri url;

    private Thing(Builder builder) {
        name = builder.name;
        url = builder.url;
    }

    @Override
    public String toString() {
        return "Thing{" + name + ", " + url + "}";
    }

    public static final class Builder {

        private String name;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
