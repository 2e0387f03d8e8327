// Stand-in for the zoomable image view library's state enum (shrunk into the app); GestureListener types != 0 read it.
package com.valtelor.changer.customviews;

public enum ImageState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
