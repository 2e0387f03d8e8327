/*
 * The states a TouchImageView passes through while it handles touch and animation.
 */
package com.valtelor.changer.customviews;

/**
 * What a TouchImageView is doing: nothing, dragging, zooming, flinging or animating a zoom.
 */
public enum ImageState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
