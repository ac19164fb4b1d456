package unnamed;

/**
 * Why the user is signed out; the key goes to the server with the "logout" event.
 */
public enum NotificationAction {
    DeletedProfile("deleted_profile"),
    OAuthMigrate("oauth_migrate"),
    RevokePush("revoke_push"),
    UserLogout("user_logout"),
    TokenExpired("token_expired"),
    PhoneChanged("phone_changed"),
    EndpointChanged("endpoint_changed"),
    RefreshFailed("refresh_failed"),
    DismissRestorePhone("dismiss_restore_phone");

    private final String key;

    NotificationAction(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
