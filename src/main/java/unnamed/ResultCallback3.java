/*
 * Single-method callback that receives a non-null GoogleMap.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;

import androidx.annotation.NonNull;

public interface ResultCallback3 {
  void onResult(@NonNull GoogleMap controller);
}
