/*
 * Offers one argument-free static method that always returns the constant -1.
 */
package go.musethunderdecrypt.gojni;

public class GoDecryptBridge {

    public static int state() {
        return -1;
    }
}
