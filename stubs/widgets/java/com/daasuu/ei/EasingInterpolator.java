// Stand-in for the easing library's interpolator that ShineButton calls: it hands on to the app's own.
package com.daasuu.ei;

/**
 * Hands the curve on to the app's interpolator rather than computing it itself.
 */
public class EasingInterpolator extends app.animation.EasingInterpolator {

    public EasingInterpolator(Ease ease) {
        super(ease.easing);
    }
}
