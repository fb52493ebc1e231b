/*
 * Declares a type with no fields, methods or constructors of its own.
 */
package app.model2;

public class EmptyResult {
}
