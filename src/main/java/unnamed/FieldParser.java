/*
 * Reads the fields of one JSON object from the reader into a Config. Each key is matched by its
 * index in NAMES. "s", "e" and "o" become list data sources parsed by SectionParser, "nm" gives
 * the name, "m" gives a type id mapped through Config.ConfigType.forId, and "hd" gives matchMode.
 * Unknown keys are skipped, and absent keys leave null or false. The reader must already be inside
 * the object, and closing it is left to the caller.
 */
package unnamed;

import java.io.EOFException;

abstract class FieldParser {

    static Config parseConfig(JsonReader2 reader, g60 composition)
      throws EOFException, ParseException2
    {
        String configName = null;
        Config.ConfigType configType = null;
        ListDataSource startDataSource = null;
        ListDataSource endDataSource = null;
        ListDataSource offsetDataSource = null;
        boolean matchMode = false;
        while (reader.hasNext()) {
            // selectName returns the key's position in NAMES, so "nm" gives 3; keys not in the
            // table fall to default.
            switch (reader.selectName(NAMES)) {
                case 0:
                    startDataSource = SectionParser.parseDataSource(reader, composition, false);
                    break;
                case 1:
                    endDataSource = SectionParser.parseDataSource(reader, composition, false);
                    break;
                case 2:
                    offsetDataSource = SectionParser.parseDataSource(reader, composition, false);
                    break;
                case 3:
                    configName = reader.nextString();
                    break;
                case 4:
                    configType = Config.ConfigType.forId(reader.nextInt());
                    break;
                case 5:
                    matchMode = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        return new Config(configName, configType, startDataSource, endDataSource, offsetDataSource, matchMode);
    }

    /**
     * The order of these names fixes the case numbers in the switch above, so reordering them
     * changes which field each key fills.
     */
    private static final JsonReader2.ReaderOptions NAMES = JsonReader2.ReaderOptions.of("s", "e", "o", "nm", "m", "hd");
}
