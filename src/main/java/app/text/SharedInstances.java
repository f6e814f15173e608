/*
 * Four shared FlaggedHolder instances, one for each pairing of a null or default direction
 * detector with a false or true flag.
 */
package app.text;

import direction.DirectionDetector;

public abstract class SharedInstances {
    public static final FlaggedHolder emptyFalse = new FlaggedHolder(null, false);
    public static final FlaggedHolder emptyTrue = new FlaggedHolder(null, true);
    public static final FlaggedHolder defaultFalse = new FlaggedHolder(DirectionDetector.INSTANCE, false);
    public static final FlaggedHolder defaultTrue = new FlaggedHolder(DirectionDetector.INSTANCE, true);
}
