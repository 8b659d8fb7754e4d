/*
 * Holds one session token in a lazily created shared instance.
 */
package app.session;

public class TokenStore {
    public static TokenStore instance;
    public boolean hasToken;
    public String token;

    public static TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public boolean isTokenSet() {
        return hasToken;
    }

    public void setToken(String token) {
        // hasToken turns on only for a non-null token and only clear turns it off, so
        // setToken(null) after a token leaves isTokenSet true.
        if (token != null) {
            this.hasToken = true;
        }
        this.token = token;
    }

    public void clear() {
        this.hasToken = false;
        this.token = null;
    }
}
