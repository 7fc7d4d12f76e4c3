/*
 * A CoordinatorLayout behavior for the bottom navigation view. It takes part only in vertical
 * nested scrolls and shifts the view by each scroll's dy.
 */
package com.eldetec.forsat.Utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation away while the content scrolls down and back while it scrolls up.
 */
public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Clamping keeps translationY between 0 and the view's height. With height 56 and
        // translation 40, dy 30 gives min(56, 70) = 56, which is fully hidden. From there, dy -60
        // gives max(0, -4) = 0, which is fully shown. Nothing is written into consumed, so the
        // content still scrolls by the whole dy.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
