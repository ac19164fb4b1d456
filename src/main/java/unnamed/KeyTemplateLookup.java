package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyTemplateLookup {
  /**
   * Looks up a registered key template by its name and throws a
   * {@code GeneralSecurityException} if there is none.
   */
  public static KeyTemplate getKeyTemplate(String templateName)
      throws GeneralSecurityException {
    // An unknown name and a name mapped to null both end in the exception.
    KeyTemplate rs = (KeyTemplate) KeysetRegistry.getKeyTemplates().get(templateName);
    if (rs == null) {
      throw new GeneralSecurityException("cannot find key template: " + templateName);
    }
    return rs;
  }
}
