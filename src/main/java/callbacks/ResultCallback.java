/*
 * Receives a single text result; onLayoutWithAction passes it the copied input text.
 */
package callbacks;

public interface ResultCallback {
	void onResult(String text);
}
