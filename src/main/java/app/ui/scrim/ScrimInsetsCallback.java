/*
 * Interface with no members, so implementing it adds nothing to supply.
 */
package app.ui.scrim;

public interface ScrimInsetsCallback {
}
