package app.netinfo;

/**
 * Helper for finding the name of the calling method.
 * @see #currentMethodName()
 */
public abstract class CallerInfo {

  /** Returns the name of the method that calls this one. */
  public static String currentMethodName() {
    // Index 0 is this method itself, so index 1 is its caller.
    return new Exception().getStackTrace()[1].getMethodName();
  }

}
