package io.nekohasekai.foxspirit.ktx;

import android.content.res.Resources;

/**
 * Density is read once, from system metrics, when the class loads.
 */
public final class DimensKt {

	private static final float density = Resources.getSystem().getDisplayMetrics().density;

	public static final int dp2px(int dp) {
		// Rounds up: at density 2.75, 5 dp is 13.75 px and gives 14.
		return (int) Math.ceil(dp2pxf(dp));
	}

	public static final float dp2pxf(int dp) {
		return dp * density;
	}
}
