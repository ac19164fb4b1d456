// Stand-in for com.stanko.network.NetworkStateReceiverEvent (the author's own library, not
// served): the event posted when the connection state changes.
package com.stanko.network;

public class NetworkStateReceiverEvent {

    public final boolean isNetworkAvailable;

    public NetworkStateReceiverEvent(boolean isNetworkAvailable) {
        this.isNetworkAvailable = isNetworkAvailable;
    }
}
