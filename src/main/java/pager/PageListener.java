/*
 * Implementers receive the scroll progress and the selection of pages, by index.
 */
package pager;

/**
 * Told when a page of a tabbed panel scrolls or becomes the selected one.
 */
public interface PageListener {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);
}
