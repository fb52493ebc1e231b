/*
 * Wraps one token string, set by the one-argument constructor or left null.
 */
package app.model2;

public class TokenModel {
    public String token;

    public TokenModel() {}

    public TokenModel(String token) {
        this.token = token;
    }


}
