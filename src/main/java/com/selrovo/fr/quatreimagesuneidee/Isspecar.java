/*
 * Sorts out characters that need special handling and maps them, per language code, to short
 * numeric strings. isSpeCar answers whether a character is in a fixed set of accented letters,
 * digits, '&', '@' and 'X'. returngoodChar gives the string for a character under a given
 * language, or null when that language has no entry for it. The two are separate lookups with no
 * shared state, so a caller that checks isSpeCar first can still get null back.
 */
package com.selrovo.fr.quatreimagesuneidee;

import java.util.Objects;

public class Isspecar {

    static Boolean isSpeCar(char Car)
    {
        // The set mixes accented letters from several languages with all ten digits and uppercase
        // 'X'; some entries appear twice, which does not change the answer because the scan stops
        // at the first match.
        char[] CodeSpeChar = new char[]{'é','à','ç','è','ê','â','ô','œ','&','@','0','1','2','3','4','5','5','6','7','8','9','í','á','ó','ù','ú','ñ','X','ß','ü','ä','ö','ã','ê','á','â','ç','ó','é','ú','í','à','è','õ'};
        Boolean isSpe =false;
        for (int i =0;i<CodeSpeChar.length;i++)
        {
            if (CodeSpeChar[i]==Car) {
                isSpe = true;
                break;
            }
        }

        // Never null: the boxed value starts false and only a match turns it true, so an unmatched
        // character such as 'a' returns false.
        return isSpe;
    }
    /**
     * Compares the language with Objects.equals, so a null or unlisted code such as "nl" falls
     * through every branch and returns null. Within a branch the switch has no default, so a
     * character without a case also reaches the final null; for example ("fr", 'é') gives "7",
     * while ("en", 'é') gives null because the English table holds only 'X'.
     */
    static String returngoodChar(String language,char car)
        {
            if (Objects.equals(language, "fr")) {
                switch (car) {
                    case 'é':
                        return "7";
                    case '@':
                        return "16";
                    case '&':
                        return "15";
                    // Digits are mapped only here, and only '0' and '1'; the other digits that
                    // isSpeCar accepts get null under every language.
                    case '0':
                        return "17";
                    case '1':
                        return "18";
                    case 'à':
                        return "6";
                    case 'ç':
                        return "12";
                    case 'è':
                        return "3";
                    case 'ê':
                        return "4";
                    case 'â':
                        return "5";
                    case 'ô':
                        return "9";
                    case 'œ':
                        return "8";
                    // 'X' maps to "0" in each of the six language tables, the one character they
                    // all share.
                    case 'X':
                        return "0";
                }
            }
            else if (Objects.equals(language, "en")) {
                switch (car) {
                    case 'X':
                        return "0";
                }
            }

            else if (Objects.equals(language, "es")) {
                switch (car) {
                    case 'á':
                        return "1";
                    case 'é':
                        return "5";
                    case 'í':
                        return "2";
                    case 'ñ':
                        return "6";
                    case 'ó':
                        return "3";
                    case 'ù':
                        return "4";
                    case 'ú':
                        return "7";
                    case 'X':
                        return "0";
                }
            }

            else if (Objects.equals(language, "it")) {
                switch (car) {
                    case 'ù':
                        return "3";
                    case 'à':
                        return "1";
                    case 'è':
                        return "2";
                    case 'é':
                        return "4";
                    case 'X':
                        return "0";
                }
            }
            else if (Objects.equals(language, "pt")) {
                switch (car) {
                    case 'í':
                        return "9";
                    case 'á':
                        return "3";
                    case 'â':
                        return "4";
                    case 'ã':
                        return "1";
                    case 'ó':
                        return "6";
                    case 'ô':
                        return "11";
                    case 'ê':
                        return "2";
                    case 'é':
                        return "7";
                    case 'ç':
                        return "5";
                    case 'ú':
                        return "8";
                    case 'õ':
                        return "10";
                    case 'X':
                        return "0";
                }
            }

            else if (Objects.equals(language, "de")) {
                switch (car) {
                    case 'ö':
                        return "4";
                    case 'ä':
                        return "3";
                    case 'ß':
                        return "1";
                    case 'ü':
                        return "2";
                    case 'X':
                        return "0";
                }
            }
            return null;
    }
}
