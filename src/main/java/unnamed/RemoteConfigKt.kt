/*
 * Extension helpers for Firebase Remote Config: getRemoteConfig returns the default singleton
 * instance, and getValue reads one value by key.
 */
package unnamed

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

fun FirebaseRemoteConfig.getValue(key: String): FirebaseRemoteConfigValue = this.getValue(key)

fun Firebase.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
