/*
 * Choice between standard animation and reduced motion.
 */
package unnamed;

public enum MotionPreference
{
    STANDARD_MOTION, 
    REDUCED_MOTION;
}
