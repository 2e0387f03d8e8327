/*
 * Two values; BannerAdHelper starts both its position fields at BOTTOM.
 */
package ads;

/**
 * Where the media of a native ad sits.
 */
public enum AdPosition {
    TOP,
    BOTTOM
}
