/*
 * Checks Isspecar's static mapping: isSpeCar tells which characters are special, returngoodChar
 * gives each special character a code string per language or null, and each language and code pair
 * must name four drawables, one for each of the lettre_, lettreb_, lettrevb_ and lettret_
 * prefixes.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Isspecar: which characters are special, their code per language, and the drawables of each code. */
public class IsspecarTest {

    private static final String[] LANGS = {"fr", "en", "es", "de", "it", "pt"};

    @Test
    public void specialCharactersMapToALanguageCode() {
        // 'X' counts as special, and its code is "0" in all six languages.
        for (char c : "éçßñãX".toCharArray()) assertTrue(Isspecar.isSpeCar(c));
        for (char c : "eacx".toCharArray()) assertFalse(Isspecar.isSpeCar(c));

        // One letter can carry a different code in each language that uses it.
        assertEquals("7", Isspecar.returngoodChar("fr", 'é'));
        assertEquals("5", Isspecar.returngoodChar("es", 'é'));
        assertEquals("4", Isspecar.returngoodChar("it", 'é'));
        assertEquals("1", Isspecar.returngoodChar("de", 'ß'));
        for (String lang : LANGS) assertEquals("0", Isspecar.returngoodChar(lang, 'X'));
        // Null comes back for a letter the language lacks, for an unknown language and for a null
        // language.
        assertNull(Isspecar.returngoodChar("fr", 'ñ'));
        assertNull(Isspecar.returngoodChar("nl", 'é'));
        assertNull(Isspecar.returngoodChar(null, 'é'));
    }

    @Test
    public void everyCodeHasItsKeySlotHintAndTutorialDrawables() throws Exception {
        for (String lang : LANGS) {
            for (char c : "éàçèêâôœ&@0123456789íáóùúñXßüäöãõ".toCharArray()) {
                String code = Isspecar.returngoodChar(lang, c);
                // Characters with no code in a language are skipped; any code returned must belong
                // to a special character.
                if (code == null) continue;
                assertTrue(Isspecar.isSpeCar(c));
                for (String prefix : new String[] {"lettre_", "lettreb_", "lettrevb_", "lettret_"}) {
                    // Reflection throws NoSuchFieldException when a drawable is missing, which
                    // fails the test.
                    R.drawable.class.getField(prefix + lang + code); // throws when missing
                }
            }
        }
    }
}
