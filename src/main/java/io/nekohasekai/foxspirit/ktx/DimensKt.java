package io.nekohasekai.foxspirit.ktx;

import android.content.res.Resources;

/**
 * Density is read once, from system metrics, when the class loads.
 */
public final class DimensKt {

	private static final float density = Resources.getSystem().getDisplayMetrics().density;

	public static final int dp2px(int $this$dp2px) {
		// Rounds up: at density 2.75, 5 dp is 13.75 px and gives 14.
		return (int) (float) Math.ceil(dp2pxf($this$dp2px));
	}

	public static final float dp2pxf(int $this$dp2pxf) {
		return (float) $this$dp2pxf * density;
	}
}
