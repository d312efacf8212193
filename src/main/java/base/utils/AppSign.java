package base.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signature of the calls that the server checks: getSign() takes the time (unix seconds) and
 * returns md5(key + time); getTamp() gives that time, sent beside it as "timestamp".
 */
public class AppSign {
    private static final String KEY = "dcsys-app-sign";
    /**
     * Holds the time of the last getSign, or of class loading before any call.
     */
    private static String tamp = String.valueOf(System.currentTimeMillis() / 1000);

    public static String getSign() {
        // Each call takes a new time, so getTamp must be read after the getSign it goes with,
        // never before.
        tamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((KEY + tamp).getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so the sign is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getTamp() {
        return tamp;
    }
}
