/*
 * Callback interface that receives a TextInputLayout to act on.
 */
package listeners;

import com.google.android.material.textfield.TextInputLayout;

public interface LayoutListener {
	void layout(TextInputLayout layout);
}
