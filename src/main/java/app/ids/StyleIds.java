package app.ids;

/**
 * Holds the styleable attribute id array, which has a single entry.
 */
public abstract class StyleIds   {

  // Styleable attribute ids.
  public static final int[] ATTRS = { 2130969141 };
}
