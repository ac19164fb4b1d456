/*
 * Carries one open/closed flag through a view's saved instance state. writeToParcel stores it as
 * an int after the parent state, and the private parcel constructor, reached through CREATOR,
 * reads it back in that same order.
 */
package ua.selnezo.view.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        boolean isOpen;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isOpen ? 1 : 0); //boolean
        }

        /**
         * Reads the parent state first, so the int read next lines up with the one writeToParcel
         * wrote after super.
         */
        private SavedState(Parcel source) {
            super(source);
            isOpen = source.readInt() != 0; //boolean
        }
}
