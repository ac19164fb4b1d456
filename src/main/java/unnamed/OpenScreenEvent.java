package unnamed;

import android.os.Bundle;

/**
 * Asks the tracking screen (DocumentListFragment) to show one of its inner pages: 0 the parcels
 * list, 1 the archive, 2 the created documents, 3 a sheet; optionally with a document number and
 * arguments for the page.
 */
public class OpenScreenEvent {
    private final int position;
    private final String sheetNumber;
    private final Bundle arguments;

    public OpenScreenEvent(int position) {
        this(position, null, null);
    }

    public OpenScreenEvent(int position, String sheetNumber) {
        this(position, sheetNumber, null);
    }

    public OpenScreenEvent(int position, String sheetNumber, Bundle arguments) {
        this.position = position;
        this.sheetNumber = sheetNumber;
        this.arguments = arguments;
    }

    public int getPosition() {
        return position;
    }

    public String getSheetNumber() {
        return sheetNumber;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
