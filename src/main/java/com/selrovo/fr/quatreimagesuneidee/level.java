package com.selrovo.fr.quatreimagesuneidee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Rules of a level: the keyboard of a word and the checks of the answer slots. A slot holds ' '
 * when empty, a letter placed by the player, or '$' for a letter given by a hint.
 */
public class level {

    /**
     * The word's letters plus clavLong random lower-case letters, at most btnid.length keys.
     * Shuffled when asked; in word order, extra letters last, when not (the tutorial needs that).
     */
    static ArrayList<Character> genClavier(String word, int clavLong, String lang, boolean shuffle) {
        ArrayList<Character> clavier = new ArrayList<Character>();
        Random random = new Random();
        for (int n = 0; n < word.length() && clavier.size() < ReturnCFG.btnid.length; n++) {
            clavier.add(word.charAt(n));
        }
        for (int n = 0; n < clavLong && clavier.size() < ReturnCFG.btnid.length; n++) {
            clavier.add((char) ('a' + random.nextInt(26)));
        }
        if (shuffle) {
            Collections.shuffle(clavier);
        }
        return clavier;
    }

    /**
     * True when every slot of the word holds something.
     */
    static boolean wordlength(ArrayList<Character> rep, String word) {
        if (rep.size() < word.length()) return false;
        for (int n = 0; n < word.length(); n++) {
            if (rep.get(n) == ' ') return false;
        }
        return true;
    }

    /**
     * True when each slot holds the word's letter or '$'. rep2 is the same list in every call.
     */
    static boolean compare(ArrayList<Character> rep, String word, ArrayList<Character> rep2) {
        if (rep.size() < word.length()) return false;
        for (int n = 0; n < word.length(); n++) {
            if (rep.get(n) != word.charAt(n) && rep2.get(n) != '$') return false;
        }
        return true;
    }

    /**
     * Slots where the player's letter is the word's letter; '$' slots are not counted.
     */
    static int GiveNumberOfGoodLetters(ArrayList<Character> rep, String word) {
        int good = 0;
        for (int n = 0; n < word.length() && n < rep.size(); n++) {
            if (rep.get(n) == word.charAt(n)) good++;
        }
        return good;
    }
}
