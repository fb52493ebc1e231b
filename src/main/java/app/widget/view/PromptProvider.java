/*
 * Declares one method that supplies prompt text as a CharSequence.
 */
package app.widget.view;

public interface PromptProvider {

    CharSequence getPrompt();
}
