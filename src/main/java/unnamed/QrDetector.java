package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * <p>Locates a QR Code in an image from its finder patterns and, where present,
 * its alignment pattern.</p>
 */
public class QrDetector {
    private final BitMatrix matrix;
    private ResultPointCallback callback;

    public QrDetector(BitMatrix image) {
        this.matrix = image;
    }

    /**
     * Detects a QR Code in an image.
     *
     * @param hints optional hints to detector
     * @return {@link DetectionResult} encapsulating results of detecting a QR Code
     * @throws NotFoundException if QR Code cannot be found
     * @throws FormatException   if a QR Code cannot be decoded
     */
    public final DetectionResult detect(Map hints) throws FormatException, NotFoundException {
        // A null hints map means no result point callback, for both the finder and the alignment
        // search.
        callback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        DetectorSetup finder = new DetectorSetup(matrix, callback);
        FinderPatternInfo info = finder.find(hints);
        return processFinderPatternInfo(info);
    }

    protected final DetectionResult processFinderPatternInfo(FinderPatternInfo info)
            throws NotFoundException, FormatException {

        Point2 topLeft = info.getTopLeft();
        Point2 topRight = info.getTopRight();
        Point2 bottomLeft = info.getBottomLeft();

        float moduleSize = calculateModuleSize(topLeft, topRight, bottomLeft);
        // A module narrower than one pixel can't be sampled, so detection gives up here.
        if (moduleSize < 1.0f) {
            throw NotFoundException.a();
        }
        int dimension = computeDimension(topLeft, topRight, bottomLeft, moduleSize);
        Version2 provisionalVersion = Version2.forDimension(dimension);
        // Finder centres sit 3.5 modules in from each edge, so they are dimension - 7 modules
        // apart. For example, 25 - 7 = 18.
        int modulesBetweenFPCenters = provisionalVersion.getDimension() - 7;

        AlignmentPattern alignmentPattern = null;
        // Look for an alignment pattern only if the version has one
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {

            // Guess where a "bottom right" finder pattern would have been
            float bottomRightX = topRight.getX() - topLeft.getX() + bottomLeft.getX();
            float bottomRightY = topRight.getY() - topLeft.getY() + bottomLeft.getY();

            // Estimate that alignment pattern is closer by 3 modules
            // from "bottom right" to known top left location
            float correctionToTopLeft = 1.0f - 3.0f / (float) modulesBetweenFPCenters;
            int estAlignmentX = (int) (topLeft.getX() + correctionToTopLeft * (bottomRightX - topLeft.getX()));
            int estAlignmentY = (int) (topLeft.getY() + correctionToTopLeft * (bottomRightY - topLeft.getY()));

            // Kind of arbitrary -- expand search radius before giving up
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    alignmentPattern = findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY, i);
                    break;
                } catch (NotFoundException re) {
                    // try next round
                }
            }
            // If we didn't find alignment pattern... well try anyway without it
        }

        PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);

        BitMatrix bits = sampleGrid(matrix, transform, dimension);

        Point2[] points;
        // The order is bottomLeft, topLeft, topRight, with the alignment pattern appended only
        // when one was found.
        if (alignmentPattern == null) {
            points = new Point2[]{bottomLeft, topLeft, topRight};
        } else {
            points = new Point2[]{bottomLeft, topLeft, topRight, alignmentPattern};
        }
        return new DetectionResult(bits, points);
    }

    private static PerspectiveTransform createTransform(Point2 topLeft,
                                                        Point2 topRight,
                                                        Point2 bottomLeft,
                                                        Point2 alignmentPattern,
                                                        int dimension) {
        // Despite the name, this is dimension - 3.5, the finder centre's offset from the far edge.
        // For 25 modules it is 21.5.
        float dimMinusThree = (float) dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float sourceBottomRightX;
        float sourceBottomRightY;
        if (alignmentPattern != null) {
            bottomRightX = alignmentPattern.getX();
            bottomRightY = alignmentPattern.getY();
            // The alignment centre is 3 modules further in than a finder centre would be. For 25
            // modules that is 18.5.
            sourceBottomRightX = dimMinusThree - 3.0f;
            sourceBottomRightY = sourceBottomRightX;
        } else {
            // Don't have an alignment pattern, just make up the bottom-right point
            bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            sourceBottomRightX = dimMinusThree;
            sourceBottomRightY = dimMinusThree;
        }

        return PerspectiveTransform.quadrilateralToQuadrilateral(
                3.5f,
                3.5f,
                dimMinusThree,
                3.5f,
                sourceBottomRightX,
                sourceBottomRightY,
                3.5f,
                dimMinusThree,
                topLeft.getX(),
                topLeft.getY(),
                topRight.getX(),
                topRight.getY(),
                bottomRightX,
                bottomRightY,
                bottomLeft.getX(),
                bottomLeft.getY());
    }

    private static BitMatrix sampleGrid(BitMatrix image,
                                        PerspectiveTransform transform,
                                        int dimension) {

        GridSampler sampler = GridSampler.getInstance();
        return sampler.sampleGrid(image, dimension, dimension, transform);
    }

    /**
     * <p>Computes the dimension (number of modules on a side) of the QR Code based on the position
     * of the finder patterns and estimated module size.</p>
     */
    private static int computeDimension(Point2 topLeft, Point2 topRight, Point2 bottomLeft, float moduleSize) throws NotFoundException {
        int tltrCentersDimension = GeometryUtil.round(Point2.distance(topLeft, topRight) / moduleSize);
        int tlblCentersDimension = GeometryUtil.round(Point2.distance(topLeft, bottomLeft) / moduleSize);
        // Example: both centre distances 140 px at 10 px per module give 14 + 7 = 21.
        int dimension = ((tltrCentersDimension + tlblCentersDimension) / 2) + 7;
        // QR sizes are 17 + 4·version, so they are always 1 mod 4. A result of 0 or 2 mod 4 is
        // nudged by one, and 3 mod 4 is rejected.
        switch (dimension & 0x03) { // mod 4
            case 0:
                dimension++;
                break;
            // 1? do nothing
            case 2:
                dimension--;
                break;
            case 3:
                throw NotFoundException.a();
        }
        return dimension;
    }

    /**
     * <p>Estimates module size based on two finder patterns -- it uses
     * {@link #calcModuleSizeOneWay(int, int, int, int)} to figure the
     * width of each, measuring along the axis between their centers.</p>
     */
    protected final float calculateModuleSize(Point2 topLeft, Point2 topRight, Point2 bottomLeft) {
        // Take the average
        return (calculateModuleSizeOneWay(topLeft, topRight) +
                calculateModuleSizeOneWay(topLeft, bottomLeft)) / 2.0f;
    }

    /**
     * Each run spans a 7-module finder pattern, so averaging two runs means dividing their sum by
     * 14. If one side is NaN, the other is used alone.
     */
    private float calculateModuleSizeOneWay(Point2 pattern, Point2 otherPattern) {
        float moduleSizeEst1 = calcModuleSizeOneWay((int) pattern.getX(),
                (int) pattern.getY(),
                (int) otherPattern.getX(),
                (int) otherPattern.getY());
        float moduleSizeEst2 = calcModuleSizeOneWay((int) otherPattern.getX(),
                (int) otherPattern.getY(),
                (int) pattern.getX(),
                (int) pattern.getY());
        if (Float.isNaN(moduleSizeEst1)) {
            return moduleSizeEst2 / 7.0f;
        }
        if (Float.isNaN(moduleSizeEst2)) {
            return moduleSizeEst1 / 7.0f;
        }
        // Average them, and divide by 7
        return (moduleSizeEst1 + moduleSizeEst2) / 14.0f;
    }

    /**
     * <p>Attempts to locate an alignment pattern in a limited region around the
     * estimated center of the alignment pattern.</p>
     *
     * @param overallEstModuleSize estimated module size so far
     * @param estAlignmentX        x coordinate of center of area probably containing alignment pattern
     * @param estAlignmentY        y coordinate of above
     * @param allowanceFactor      number of modules in all directions to search from the center
     * @return the {@link AlignmentPattern} found
     * @throws NotFoundException if the region is too small or no alignment pattern is found
     */
    protected final AlignmentPattern findAlignmentInRegion(float overallEstModuleSize,
                                                           int estAlignmentX,
                                                           int estAlignmentY,
                                                           float allowanceFactor)
            throws NotFoundException {
        // Look for an alignment pattern (3 modules in size) around where it
        // should be
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        // The search box is clipped to the image. It is rejected if narrower or shorter than 3
        // estimated modules.
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(matrix.getWidth() - 1, estAlignmentX + allowance);
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
            throw NotFoundException.a();
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(matrix.getHeight() - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
            throw NotFoundException.a();
        }

        AlignmentPatternFinder alignmentFinder =
                new AlignmentPatternFinder(
                        matrix,
                        alignmentAreaLeftX,
                        alignmentAreaTopY,
                        alignmentAreaRightX - alignmentAreaLeftX,
                        alignmentAreaBottomY - alignmentAreaTopY,
                        overallEstModuleSize,
                        callback);
        return alignmentFinder.find();
    }

    /**
     * <p>Traces a line from one point towards another and measures the black/white/black run.
     *
     * @param fromX starting X
     * @param fromY starting Y
     * @param toX   desired X
     * @param toY   desired Y
     * @return length of the black/white/black run, or NaN if none was found
     */
    private float sizeOfBlackWhiteRunOneWay(int fromX, int fromY, int toX, int toY) {
        // Swapping axes on steep lines lets the Bresenham loop always step along the longer axis.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            //noinspection SuspiciousNameCombination
            fromX = fromY;
            fromY = temp;
            temp = toX;
            //noinspection SuspiciousNameCombination
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int xStep = fromX < toX ? 1 : -1;
        int yStep = fromY < toY ? 1 : -1;

        // State 0 expects black, 1 expects white and 2 expects black. Finding the opposite colour
        // advances the state, or ends the trace in state 2.
        int state = 0; // In black pixels, looking for white, first or second time.
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xStep;
        for (int x = fromX, y = fromY; x != xLimit; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if ((state == 1) == matrix.get(realX, realY)) {
                if (state == 2) {
                    return GeometryUtil.centerOfRun(x, y, fromX, fromY);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                // Never steps y past toY, so the trace stays inside the segment.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }
        // Found black-white-black; give the length up to the end
        if (state == 2) {
            return GeometryUtil.centerOfRun(toX + xStep, toY, fromX, fromY);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    /**
     * <p>Measures the black/white/black run from <code>(x, y)</code> towards <code>(toX, toY)</code>
     * and in the opposite direction, the latter clipped to the image bounds.</p>
     *
     * @param x starting point's x coordinate
     * @param y starting point's y coordinate
     * @param toX x coordinate of the point to trace towards
     * @param toY y coordinate of the point to trace towards
     * @return sum of both runs minus the pixel counted twice
     */
    private float calcModuleSizeOneWay(int x, int y, int toX, int toY) {
        float moduleSizeEst1 = sizeOfBlackWhiteRunOneWay(x, y, toX, toY);
        // Now count other way -- don't run off image though of course
        int otherToX = 2 * x - toX;
        int otherToY = 2 * y - toY;
        float scale = 1.0f;
        // Clip to the image horizontally, remembering the scale for the other coordinate
        if (otherToX < 0) {
            // Continuing that example, scale = 10 / 40 = 0.25, and the y offset shrinks by the
            // same factor so the direction is kept.
            scale = (float) x / (x - otherToX);
            otherToX = 0;
        } else {
            if (otherToX >= matrix.getWidth()) {
                scale = (float) (matrix.getWidth() - 1 - x) / (otherToX - x);
                otherToX = matrix.getWidth() - 1;
            }
        }
        otherToY = (int) (y + (otherToY - y) * scale);
        scale = 1.0f;
        // Same for the vertical coordinate
        if (otherToY < 0) {
            scale = (float) y / (y - otherToY);
            otherToY = 0;
        } else {
            if (otherToY >= matrix.getHeight()) {
                scale = (float) (matrix.getHeight() - 1 - y) / (otherToY - y);
                otherToY = matrix.getHeight() - 1;
            }
        }
        otherToX = (int) (x + (otherToX - x) * scale);

        float moduleSizeEst2 = sizeOfBlackWhiteRunOneWay(x, y, otherToX, otherToY);

        // Middle pixel is double-counted this way; subtract 1
        return moduleSizeEst1 + moduleSizeEst2 - 1.0f;
    }
}
