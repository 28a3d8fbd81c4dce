package io.nekohasekai.foxspirit.ktx;

import callbacks.ResultCallback;

import listeners.LayoutListener;

import com.google.android.material.textfield.TextInputLayout;

public final class InputLayoutActionBinder implements LayoutListener {

	public final TextInputLayout layout;
	public final ResultCallback action;

	public InputLayoutActionBinder(TextInputLayout layout, ResultCallback action) {

		this.layout = layout;
		this.action = action;
	}

	@Override
	public final void layout(TextInputLayout layout) {
		// The parameter shadows the field: this.layout is the bound layout, and the argument is
		// passed last.
		InputsKt.onLayoutWithAction(this.layout,
				action,
				layout
		);
	}
}
