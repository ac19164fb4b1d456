// Stand-in for com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy
// (android-browser-helper, served by no registry reached here): the type of TwaLauncher.launch's
// splash screen argument, which the app passes as null.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
