package app.ui;

import android.graphics.Color;

/**
 * Parsed once at class load. Eight-digit values are ARGB, so borderColor carries its own alpha.
 */
public class Colors {

    public static final int backgroundColor = Color.parseColor("#AED374");
    public static final int borderColor = Color.parseColor("#88363636");
    public static final int textColor = Color.parseColor("#ffffff");
    public static final int fillColor = Color.parseColor("#ffffff");
    public static final int deleteColor = Color.parseColor("#ffffff");
}
