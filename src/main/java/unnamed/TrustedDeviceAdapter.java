/*
 * RecyclerView adapter for TrustedDevice rows, each showing a description, a last-auth day and
 * time, and a delete control. The list changes only through addDevices, clearDevices and
 * removeDevice, and each of them refreshes the whole list. Tapping a delete control passes that
 * device to the OnDeviceSelectedListener given at construction; the tap itself does not remove the
 * device from the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.selnezo.data.TrustedDevice;

public class TrustedDeviceAdapter extends RecyclerView.Adapter {

  public static class DeviceViewHolder extends RecyclerView.ViewHolder {

    public final TextView deviceName;
    public final TextView lastAuthDay;
    public final TextView lastAuthTime;
    public final View removeButton;

    public DeviceViewHolder(View itemView) {
      super(itemView);

      deviceName = itemView.findViewById(ua.selnezo.R.id.device_name);
      lastAuthDay = itemView.findViewById(ua.selnezo.R.id.day);
      lastAuthTime = itemView.findViewById(R.id.time);
      removeButton = itemView.findViewById(ua.selnezo.R.id.delete);
    }
  }

  private void onRemoveClick(TrustedDevice device, View v) {
    // The listener is set once in the constructor and must be non-null for this tap to work.
    listener.onDeviceSelected(device);
  }

  public interface OnDeviceSelectedListener {
    void onDeviceSelected(TrustedDevice device);
  }

  /**
   * A raw list holding TrustedDevice items, which getDevice casts back on each read.
   */
  private ArrayList devices = new ArrayList();
  private final OnDeviceSelectedListener listener;

  public TrustedDeviceAdapter(OnDeviceSelectedListener listener) {
    this.listener = listener;
  }

  public void addDevices(List<TrustedDevice> devices) {
    // Appends rather than replaces, so adding the same devices twice shows each of them twice.
    this.devices.addAll(devices);
    notifyDataSetChanged();
  }

  public void clearDevices() {
    this.devices.clear();
    notifyDataSetChanged();
  }

  public TrustedDevice getDevice(int position) {
    return (TrustedDevice) devices.get(position);
  }

  public void bindDevice(DeviceViewHolder holder, int position) {
    TrustedDevice device = getDevice(position);

    holder.deviceName.setText(device.description);
    holder.lastAuthDay.setText(device.getLastAuthDay(holder.itemView.getContext()));
    holder.lastAuthTime.setText(device.getLastAuthTime());
    // The lambda captures the device bound now, so a recycled holder gets a fresh listener for its
    // new device on each bind.
    holder.removeButton.setOnClickListener(v -> onRemoveClick(device, v));
  }

  @Override
  public int getItemCount() {
    return devices.size();
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so they shift when a device is removed.
    return position;
  }

  @Override
  public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent without attaching, so the row gets the parent's layout params
    // and the RecyclerView attaches it later.
    View view = LayoutInflater.from(parent.getContext()).inflate(2131558731, parent, false);
    return new DeviceViewHolder(view);
  }

  public void removeDevice(TrustedDevice device) {
    // Removes the first element equal to device under TrustedDevice.equals. If the device is
    // absent nothing is removed, though the list is still refreshed.
    devices.remove(device);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindDevice((DeviceViewHolder) holder, position);
  }
}
