/*
 * BannerAdHelper maps NATIVE to a medium rectangle and any other value to a standard banner.
 */
package ads;

/**
 * Kind of ad a BannerAdHelper puts into its frame.
 */
public enum AdSize {
    BANNER,
    NATIVE
}
