package io.nekohasekai.foxspirit.ktx;

import listeners.LayoutListener;

import com.google.android.material.textfield.TextInputLayout;

public final class InputLayoutBinder implements LayoutListener {

	public final TextInputLayout layout;

	public InputLayoutBinder(TextInputLayout layout) {

		this.layout = layout;
	}

	@Override
	public final void layout(TextInputLayout other) {
		// The bound layout goes first and the layout passed in goes second.
		InputsKt.onLayout(layout,
				other
		);
	}
}
