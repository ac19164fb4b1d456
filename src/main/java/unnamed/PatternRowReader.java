/*
 * Works on a column of scanned cells beside a barcode region, with the side chosen by the left
 * flag, to recover the code's layout parameters and clear cells that contradict them. Each cell's
 * value modulo 30 encodes one parameter, chosen by the cell's row number modulo 3, and the right
 * side is shifted by two. The three slots hold the column count, the upper part of the row count,
 * and the error-correction level together with the lower part. buildCodeSet gathers these into a
 * DecodeParams and filters the cells by it. getCounts then prunes by row sequence and tallies
 * cells per row number, while filterByRanges runs a stricter sequence check of its own.
 */
package unnamed;

final class PatternRowReader extends RowDecoderBase {
    private final boolean left;

    PatternRowReader(Region area, boolean isLeft) {
        super(area);
        left = isLeft;
    }

    /**
     * Clears cells that don't continue the previous row number and whose row number
     * is not below the row count.
     */
    private void filterByCounts(DecodeParams codeSet) {
        Region area = getRegion();
        // The top and bottom corners of the chosen side give, through toCellIndex of their Y
        // values, the range of cell indices scanned.
        Point2 start = left ? area.getTopLeft() : area.getTopRight();
        Point2 end = left ? area.getBottomLeft() : area.getBottomRight();
        int startCol = toCellIndex((int) start.getY());
        int endCol = toCellIndex((int) end.getY());
        ScanEntry[] cells = getCells();
        int lastValue = -1;
        int lastCount = 0;
        int maxCount = 1;
        for (int c = startCol; c < endCol; ++c) {
            ScanEntry cc = cells[c];
            if (cc == null) {
                continue;
            }
            cc.updateRowNumber();
            // Row numbers are expected to repeat or rise by one. A diff of 0 counts a repeat and a
            // diff of 1 starts the next row. Any other jump is kept only when the row number is
            // below the row count; otherwise the cell is cleared.
            int diff = cc.getRowNumber() - lastValue;

            if (diff == 0) {
                lastCount += 1;
                continue;
            }
            if (diff == 1) {
                maxCount = Math.max(maxCount, lastCount);
                lastValue = cc.getRowNumber();
            } else if (cc.getRowNumber() < codeSet.getRowCount()) {
                lastValue = cc.getRowNumber();
            } else {
                cells[c] = null;
                continue;
            }
            lastCount = 1;
        }
    }

    /**
     * Clears cells whose row number or value doesn't match the given parameters.
     */
    private void filterByPattern(ScanEntry[] cells, DecodeParams codeSet) {
        for (int c = 0; c < cells.length; c++) {
            ScanEntry cc = cells[c];
            if (cc == null) {
                continue;
            }

            // The value modulo 30 carries the parameter. A row number above the row count clears
            // the cell before any parameter check.
            int n2 = cc.getValue() % 30;
            int code = cc.getRowNumber();
            if (code > codeSet.getRowCount()) {
                cells[c] = null;
                continue;
            }

            // Shifting by two on the right side rotates which parameter each row carries, so row 0
            // on the right checks the column count instead of the upper row-count part.
            if (!left) {
                code += 2;
            }

            switch (code % 3) {
                case 0:
                    if (n2 * 3 + 1 != codeSet.getRowCountUpperPart()) {
                        cells[c] = null;
                    }
                    break;
                case 1:
                    if (n2 / 3 != codeSet.getErrorCorrectionLevel() || n2 % 3 != codeSet.getRowCountLowerPart()) {
                        cells[c] = null;
                    }
                    break;
                case 2:
                    if (n2 + 1 != codeSet.getColumnCount()) {
                        cells[c] = null;
                    }
                    break;
            }
        }
    }

    /**
     * Recomputes the row number of every non-null cell so that later filters read fresh values.
     */
    private void refreshRowNumbers() {
        for (ScanEntry scan : getCells()) {
            if (scan != null) {
                scan.updateRowNumber();
            }
        }
    }

    /**
     * Clears cells whose row numbers don't form a plausible sequence.
     */
    void filterByRanges(DecodeParams codeSet) {
        ScanEntry[] cells = getCells();
        // Row numbers must be refreshed before filterByPattern reads them.
        refreshRowNumbers();
        filterByPattern(cells, codeSet);
        Region area = getRegion();
        Point2 start = left ? area.getTopLeft() : area.getTopRight();
        Point2 end = left ? area.getBottomLeft() : area.getBottomRight();
        int startCol = toCellIndex((int) start.getY());
        int endCol = toCellIndex((int) end.getY());
        int lastValue = -1;
        int lastCount = 0;
        int maxCount = 1;
        for (int c = startCol; c < endCol; ++c) {
            ScanEntry cc = cells[c];
            if (cc == null) {
                continue;
            }
            // A cell is cleared outright on a drop in row number, on a row number at or beyond the
            // row count, or on a jump larger than its index c.
            int diff = cc.getRowNumber() - lastValue;

            if (diff == 0) {
                ++lastCount;
                continue;
            }

            if (diff == 1) {
                maxCount = Math.max(maxCount, lastCount);
                lastValue = cc.getRowNumber();
            } else if (diff < 0 ||
                    (cc.getRowNumber() >= codeSet.getRowCount()) ||
                    diff > c) {
                cells[c] = null;
                continue;
            } else {
                // The allowed gap grows with the longest run of repeats seen so far: with maxCount
                // 4, a gap of 3 widens to 6.
                if (maxCount > 2) {
                    diff *= (maxCount - 2);
                }
                // Drop the cell if any of the preceding cells within the gap is still set
                boolean startFound = diff >= c;
                for (int i = 1; i <= diff && !startFound; ++i) {
                    startFound = cells[c - i] != null;
                }
                if (startFound) {
                    cells[c] = null;
                    continue;
                }
                // Only a cell that survives the gap check becomes the new reference row.
                lastValue = cc.getRowNumber();
            }
            lastCount = 1;
        }
    }

    /**
     * Derives the parameters from the cell values; null if any is missing or out of range.
     */
    DecodeParams buildCodeSet() {
        ScanEntry[] cells = getCells();
        // One collector per parameter; the first value each collector returns is taken as that
        // parameter.
        IntCollector possibleA = new IntCollector();
        IntCollector possibleE = new IntCollector();
        IntCollector possibleD = new IntCollector();
        IntCollector possibleB = new IntCollector();
        for (ScanEntry cc : cells) {
            if (cc == null) {
                continue;
            }
            cc.updateRowNumber();

            int n2 = cc.getValue() % 30;
            int code = cc.getRowNumber();
            if (!left) {
                code += 2;
            }

            switch (code % 3) {
                case 0:
                    possibleE.addValue(n2 * 3 + 1);
                    break;
                case 1:
                    possibleB.addValue(n2 / 3);
                    possibleD.addValue(n2 % 3);
                    break;
                case 2:
                    possibleA.addValue(n2 + 1);
                    break;
            }
        }

        // Rejected when any parameter has no candidate, when the column count is below 1, or when
        // the upper and lower row-count parts together fall outside 3 to 90.
        if (possibleA.getValues().length == 0 ||
                possibleE.getValues().length == 0 ||
                possibleD.getValues().length == 0 ||
                possibleB.getValues().length == 0
                || possibleA.getValues()[0] < 1 ||
                possibleE.getValues()[0] + possibleD.getValues()[0] < 3 ||
                possibleE.getValues()[0] + possibleD.getValues()[0] > 90) {
            return null;
        }

        DecodeParams result = new DecodeParams(
                possibleA.getValues()[0], possibleE.getValues()[0], possibleD.getValues()[0], possibleB.getValues()[0]);
        // Cells that disagree with the chosen parameters are cleared before returning.
        filterByPattern(cells, result);
        return result;
    }

    int[] getCounts() {
        DecodeParams codeSet = buildCodeSet();
        if (codeSet == null) {
            return null;
        }
        filterByCounts(codeSet);
        // Count the cells per row number
        int numCodes = codeSet.getRowCount();
        // Indexed by row number, with length equal to the row count; row numbers at or above it
        // are skipped.
        int[] totalCount = new int[numCodes];
        ScanEntry[] cells = getCells();
        for (ScanEntry cc : cells) {
            if (cc == null) {
                continue;
            }
            int code = cc.getRowNumber();
            if (code < numCodes) {
                ++totalCount[code];
            }
        }

        return totalCount;
    }

    boolean isLeft() {
        return left;
    }

    @Override
    public String toString() {
        return "IsLeft: " + left + '\n' + super.toString();
    }
}
