/*
 * Holds one public static int field, mutable, with a fixed starting value.
 */
package go.musethunderdecrypt.gojni;

public class GojniStringCipher {
    public static int seed = -100;
}
