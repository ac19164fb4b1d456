// Stand-in for com.google.android.gms.appindexing.Action (play-services-appindexing, served by no
// registry): what the user did with a Thing.
package com.google.android.gms.appindexing;

public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    private final String type;
    private final Thing object;
    private final String actionStatus;

    private Action(Builder builder) {
        type = builder.type;
        object = builder.object;
        actionStatus = builder.actionStatus;
    }

    @Override
    public String toString() {
        return "Action{" + type + ", " + object + ", " + actionStatus + "}";
    }

    public static final class Builder {

        private final String type;
        private Thing object;
        private String actionStatus;

        public Builder(String actionType) {
            type = actionType;
        }

        public Builder setObject(Thing thing) {
            object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        /**
         * This builds even when setObject was never called and leaves the object null; the
         * library's build() throws on a missing object.
         */
        public Action build() {
            return new Action(this);
        }
    }
}
