/*
 * Turns game rotation vector sensor events into tilt values, measured against the device's pose at
 * the first event, and passes them to a listener. The first event after construction only records
 * a reference rotation matrix. Each later event builds the current matrix, remaps both matrices
 * for the display rotation, takes the angle change between them and scales it into the range -1 to
 * 1. startListening and stopListening register and unregister with the sensor service, and
 * setListener chooses who receives the results.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public class OrientationSensorHelper implements SensorEventListener {
	private final SensorManager sensorManager;
	/**
	 * Reused for every result, so the array passed to the listener is overwritten by the next
	 * event.
	 */
	private float[] orientation  = new float[3];
	private OrientationListener listener;
	private boolean  hasReference;
	private Context context;
	private float[] referenceMatrix = new float[16];
	private float[] rotationMatrix= new float[16];
	private float[] remappedMatrix = new float[16];
	private float[] remappedReference = new float[16];
	/**
	 * Multiplier applied after each angle is divided by pi. With 2, a change of pi/2 already
	 * reaches the limit of 1.
	 */
	private float sensitivity = 2;
	/**
	 * The reusable buffer for the values from the sensor. If the length
	 * of the values is greater than 4, it is used as a holder. Otherwise,
	 * it is not used.
	 */
	private float[] valuesBuffer;

	public OrientationSensorHelper(Context context) {
		hasReference = false;
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Returns the event's own array when it holds four values or fewer.
	 */
	private float[] firstFourValues(SensorEvent event) {
		float[] values = event.values;
		if (values.length > 4) {
			if (valuesBuffer == null) {
				valuesBuffer = new float[4];
			}
			System.arraycopy(values, 0, valuesBuffer, 0, 4);
			values = valuesBuffer;
		}
		return values;
	}

	private void captureReference(float[] values) {
		SensorManager.getRotationMatrixFromVector(referenceMatrix, values);
        // Nothing resets this flag, stopListening included, so a restart keeps the old reference.
        hasReference = true;
	}
	private float[] computeOrientation(Context context, SensorEvent event) {
		if (event == null) {
			return null;
		}

		float[] values = firstFourValues(event);

		if (!hasReference) {
			captureReference(values);
			return null;
		}
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        // The display rotation is looked up on every event so the axes follow the current screen
        // orientation.
        int rotation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
			case Surface.ROTATION_0:
				SensorManager.getAngleChange(orientation, rotationMatrix, referenceMatrix);
				break;
			case Surface.ROTATION_90:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
				SensorManager.remapCoordinateSystem(referenceMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedReference);
				SensorManager.getAngleChange(orientation, remappedMatrix, remappedReference);
				break;
			case Surface.ROTATION_180:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
				SensorManager.remapCoordinateSystem(referenceMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedReference);
				SensorManager.getAngleChange(orientation, remappedMatrix, remappedReference);
				break;
			case Surface.ROTATION_270:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
				SensorManager.remapCoordinateSystem(referenceMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedReference);
				SensorManager.getAngleChange(orientation, remappedMatrix, remappedReference);
				break;
			default:
				SensorManager.getAngleChange(orientation, remappedMatrix, referenceMatrix);
				break;
		}
		// Each angle change, in radians, becomes a fraction of pi times sensitivity, clamped to
		// [-1, 1]. For example, 0.3 radians gives about 0.095, then 0.19, and pi/2 gives 0.5, then
		// 1.
		for (int i = 0; i < orientation.length; i++) {
			orientation[i] = (float) (orientation[i] / Math.PI);
			float v = orientation[i] * sensitivity;
			orientation[i] = v;
			if (v > 1f){
				orientation[i] = 1f;
			} else if (v < -1f){
				orientation[i] = -1f;
			}
		}
		return orientation;
	}

	public void startListening() {
		if (sensorManager != null) {
			final Sensor sensor =sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);

			if (sensor != null) {
				// sampling period in microseconds
				sensorManager.registerListener(this, sensor, 100);
			}
		}
	}

	public void setListener(OrientationListener listener) {
		this.listener = listener;
	}

	public void stopListening() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] computeOrientation = computeOrientation(context, event);
		// Null means either there was no event or this event just set the reference, so nothing is
		// delivered.
		if (computeOrientation == null) {
			return;
		}

		if (listener != null) {
			listener.onOrientation(computeOrientation);
		}
	}

	public interface OrientationListener {
		void onOrientation(float[] values);
	}
}
