/*
 * Wraps an OnlineOrder together with an auth string that each new instance takes from the
 * XML_API_KEY constant.
 */
package ua.selnezo.data.OnlineOrder;

public class File {

    private static final String XML_API_KEY = "YOUR_XML_API_KEY";
    private String auth = XML_API_KEY;
    private OnlineOrder onlineOrder;

    public OnlineOrder getOnlineOrder() {
        return onlineOrder;
    }

    public void setOnlineOrder(OnlineOrder onlineOrder) {
        this.onlineOrder = onlineOrder;
    }
}
