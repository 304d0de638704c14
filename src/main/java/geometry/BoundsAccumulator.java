/*
 * Stretches the four bounds to cover each mapped point.
 */
package geometry;

/** Widens bounds {minX, maxX, minY, maxY} by points mapped through a column-major 4x4 matrix. */
public final class BoundsAccumulator {
    public boolean isAffine;
    public double[] matrix;
    public double[] bounds;

    public void addPoint(double x, double y) {
        // Affine maps skip the divide; otherwise w = 1 / (m3 x + m7 y + m15), so m15 = 2 with m3 =
        // m7 = 0 halves both coordinates.
        double w = isAffine ? 1.0 : 1.0 / (matrix[3] * x + matrix[7] * y + matrix[15]);
        double mappedX = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
        double mappedY = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
        bounds[0] = Math.min(bounds[0], mappedX);
        bounds[1] = Math.max(bounds[1], mappedX);
        bounds[2] = Math.min(bounds[2], mappedY);
        bounds[3] = Math.max(bounds[3], mappedY);
    }
}
