/*
 * Singleton token whose instance only same-package code can fetch; requireAccess rejects a null
 * token with GeneralSecurityException and otherwise returns it unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class SecretKeyAccessGuard {
  private static final SecretKeyAccessGuard INSTANCE = new SecretKeyAccessGuard();
  
  private SecretKeyAccessGuard() {}
  
  static SecretKeyAccessGuard getInstance() {
    return INSTANCE;
  }
  
  public static SecretKeyAccessGuard requireAccess(SecretKeyAccessGuard access) throws GeneralSecurityException {
    if (access == null)
      throw new GeneralSecurityException("SecretKeyAccess is required"); 
    return access;
  }
}
