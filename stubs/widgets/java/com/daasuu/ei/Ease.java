// Stand-in for the easing library's curve names that ShineButton calls (the library is not served).
package com.daasuu.ei;

import app.animation.Easing;

/**
 * Holds only QUART_OUT, unlike the library's many curves.
 */
public enum Ease {
    QUART_OUT(Easing.EASE_OUT_QUART);

    public final Easing easing;

    Ease(Easing easing) {
        this.easing = easing;
    }
}
