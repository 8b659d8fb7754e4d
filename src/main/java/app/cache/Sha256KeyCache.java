/*
 * Memoises the SHA-256 hex digest of Glide keys in an LRU holding up to 1000 entries, and on a
 * miss builds the digest from the key's own updateDiskCacheKey.
 */
package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256KeyCache {
    public final LruCache<Key, String> digestCache = new LruCache<>(1000L);

    public String digestOf(Key key) {
        String hash;
        synchronized (this.digestCache) {
            hash = this.digestCache.get(key);
        }
        // The lock covers only the lookup and the store, so two threads missing on the same key
        // may both hash it and both store the same string.
        if (hash == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                hash = Util.sha256BytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.digestCache) {
                this.digestCache.put(key, hash);
            }
        }
        return hash;
    }
}
