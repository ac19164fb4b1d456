// Stand-in for com.google.android.recaptcha.RecaptchaAction (the reCAPTCHA SDK, served by no
// registry): the type only, as its callers use it.
package com.google.android.recaptcha;

public final class RecaptchaAction {
}
