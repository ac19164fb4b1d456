/*
 * Immutable holder for logging settings: a log level, MAC address and UUID logging modes, switches
 * for logging attribute values and scanned peripherals, and the LogSink that receives output.
 */
package unnamed;

public class LoggerSetup {

   public final int logLevel;
   public final int macAddressLogSetting;
   public final int uuidLogSetting;
   public final boolean shouldLogAttributeValues;
   public final boolean shouldLogScannedPeripherals;
   public final LogSink logger;

   /**
    * All values are stored as given, with no checking, so any int is accepted for the level and
    * modes, and the sink may be null.
    */
   public LoggerSetup(int logLevel, int macAddressLogSetting, int uuidLogSetting, boolean shouldLogAttributeValues, boolean shouldLogScannedPeripherals, LogSink logger) {
      this.logLevel = logLevel;
      this.macAddressLogSetting = macAddressLogSetting;
      this.uuidLogSetting = uuidLogSetting;
      this.shouldLogAttributeValues = shouldLogAttributeValues;
      this.shouldLogScannedPeripherals = shouldLogScannedPeripherals;
      this.logger = logger;
   }

   /**
    * Prints every field, including the sink's own toString.
    */
   public String toString() {
      return "LoggerSetup{logLevel=" + this.logLevel + ", macAddressLogSetting=" + this.macAddressLogSetting + ", uuidLogSetting=" + this.uuidLogSetting + ", shouldLogAttributeValues=" + this.shouldLogAttributeValues + ", shouldLogScannedPeripherals=" + this.shouldLogScannedPeripherals + ", logger=" + this.logger + '}';
   }

}
