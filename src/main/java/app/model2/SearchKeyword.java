/*
 * Wraps a single search keyword, which stays null until it is assigned.
 */
package app.model2;

public class SearchKeyword {
    public String keyword;

    public SearchKeyword() {}

}
