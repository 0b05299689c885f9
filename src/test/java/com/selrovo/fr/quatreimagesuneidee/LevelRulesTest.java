/*
 * Checks the static rules of class level without starting any activity: genClavier's key count,
 * order and letters, wordlength's fullness check, compare's win check with '$' hint slots, and
 * GiveNumberOfGoodLetters' count. Answers are built from strings, one character per slot.
 */
package com.selrovo.fr.quatreimagesuneidee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The rules of class level that GamePlay's keyboard, slots and win check rest on. */
public class LevelRulesTest {

    /**
     * A space stands for an empty slot and '$' for a letter given by a hint.
     */
    private static ArrayList<Character> slots(String s) {
        ArrayList<Character> list = new ArrayList<>();
        for (char c : s.toCharArray()) list.add(c);
        return list;
    }

    @Test
    public void theKeyboardHoldsTheWordAndExtraLettersUpToTwelveKeys() {
        ArrayList<Character> inOrder = level.genClavier("chat", 3, "fr", false);
        // Unshuffled, the word comes first: 4 letters plus 3 extra gives 7 keys, all lower-case.
        assertEquals(7, inOrder.size());
        assertEquals(slots("chat"), inOrder.subList(0, 4));
        for (char c : inOrder) assertTrue(c >= 'a' && c <= 'z');

        ArrayList<Character> shuffled = level.genClavier("pomme", 3, "fr", true);
        assertEquals(8, shuffled.size());
        // remove takes out one occurrence at a time, so both m of "pomme" must be on the keyboard:
        // 5 + 3 = 8 keys.
        for (char c : "pomme".toCharArray()) assertTrue(shuffled.remove((Character) c));

        ArrayList<Character> longWord = level.genClavier("abcdefghij", 3, "fr", true);
        // 10 letters plus 3 would make 13, so the keyboard stops at btnid.length and still keeps
        // all ten letters.
        assertEquals(ReturnCFG.btnid.length, longWord.size());
        assertTrue(longWord.containsAll(slots("abcdefghij")));
    }

    @Test
    public void theAnswerIsFullRightAndCounted() {
        assertFalse(level.wordlength(slots("ch t"), "chat"));
        assertFalse(level.wordlength(slots("ch"), "chat"));
        // A wrong letter and a '$' both count as filled.
        assertTrue(level.wordlength(slots("c$xt"), "chat"));

        ArrayList<Character> hinted = slots("$ha$");
        // The same list is passed as rep and rep2, as GamePlay calls it.
        assertTrue(level.compare(hinted, "chat", hinted));
        ArrayList<Character> wrong = slots("chax");
        assertFalse(level.compare(wrong, "chat", wrong));
        ArrayList<Character> partial = slots("cha ");
        assertFalse(level.compare(partial, "chat", partial));

        // "emmop" against "pomme" matches only the m in slot 2, so the count is 1.
        assertEquals(1, level.GiveNumberOfGoodLetters(slots("emmop"), "pomme"));
        // "$omxe" matches o, m and e; the '$' is not counted, so 3.
        assertEquals(3, level.GiveNumberOfGoodLetters(slots("$omxe"), "pomme"));
        assertEquals(0, level.GiveNumberOfGoodLetters(new ArrayList<>(Arrays.asList('$', '$')), "ab"));
    }
}
