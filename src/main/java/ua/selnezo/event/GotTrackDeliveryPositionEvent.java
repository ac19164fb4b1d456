/*
 * Mutable holder of four android.graphics.Point values, each with its own getter and setter. No
 * constructor sets them, so each getter returns null until its setter has been called. Any caller
 * reading them must check for null.
 */
package ua.selnezo.event;

import android.graphics.Point;

public class GotTrackDeliveryPositionEvent {

    private Point mAddTtn;
    private Point mArchive;
    private Point mCard;
    private Point mTtnMode;

    public Point getAddTtn() {
        return mAddTtn;
    }

    public Point getArchive() {
        return mArchive;
    }

    public Point getCard() {
        return mCard;
    }

    public void setAddTtn(Point addTtn) {
        mAddTtn = addTtn;
    }

    public void setCard(Point card) {
        mCard = card;
    }

    public void setArchive(Point archive) {
        mArchive = archive;
    }

    public Point getTtnMode() {
        return mTtnMode;
    }

    public void setTtnMode(Point ttnMode) {
        mTtnMode = ttnMode;
    }
}
