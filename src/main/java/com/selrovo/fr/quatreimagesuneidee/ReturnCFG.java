/*
 * Holds game tuning constants as static fields: tier sizes, view id tables for the letter and
 * answer buttons, time values, token, reminder, purchase and ad counts, and rating thresholds.
 * Every field except tutobtnid is non-final, so a write anywhere changes the value every reader
 * sees for the rest of the process.
 */
package com.selrovo.fr.quatreimagesuneidee;

@SuppressWarnings("ALL")
class ReturnCFG {


   /**
    * Number of level ids PreSTart writes per tier: 450 easy, 100 medium, 50 hard, 54 special.
    * SaveJson.isJSONValid probes easy index 225, medium 50, hard 35 and special 25, and these
    * sizes cover all four.
    */
   static int BasculeEasy = 450;
   static int BasculeHard = 50;
   static int BasculeMedium = 100;
   static int BasculeSpe = 54;

    public static int LastExpl = 100;


    /**
     * The same twelve letter ids as btnid, reordered so the even-numbered ones come first, then
     * the odd ones.
     */
    public static final int[] tutobtnid ={
            R.id.lettre0,R.id.lettre2,R.id.lettre4,
            R.id.lettre6,R.id.lettre8,R.id.lettre10,
            R.id.lettre1,R.id.lettre3,R.id.lettre5,
            R.id.lettre7,R.id.lettre9,R.id.lettre11
    };

    /**
     * Twelve letter button ids in numeric order.
     */
    public static int []btnid ={
            R.id.lettre0,R.id.lettre1,R.id.lettre2,
            R.id.lettre3,R.id.lettre4,R.id.lettre5,
            R.id.lettre6,R.id.lettre7,R.id.lettre8,
            R.id.lettre9,R.id.lettre10,R.id.lettre11
    };


    /**
     * Ten answer slot ids; globaltabsize below equals this length.
     */
    public static int []repid ={
            R.id.rep0, R.id.rep1, R.id.rep2, R.id.rep3, R.id.rep4,
            R.id.rep5, R.id.rep6, R.id.rep7, R.id.rep8, R.id.rep9
    };

    public static int clavLong =3;
    public static int globaltabsize =10;

    public static int Easybonus0Down =44,Mediumbonus0Down =46,Hardbonus0Down =50,Spebonus0Down =44;

    /**
     * Each value is written as 1000 times a count, giving 90000 and 80000.
     */
    public static int MaxTimeBetwwen1ds =1000*90;
    public static int MinTimeBetwwen1ds =1000*80;

    public static int FirstZeroReminder0=5;
    public static int SecondZEroEasyReminder1=8;
    public static int ThirdZeroEasyReminder2=10;
    public static int EasyReminder0=10;
    public static int EasyReminder1=10;
    public static int EasyReminder2=10;
    public static int MediumReminder0=5;
    public static int MediumReminder1=6;
    public static int MediumReminder2=8;
    public static int HardReminder0=5;
    public static int HardReminder1=7;
    public static int HardReminder2=8;
    public static int SpeReminder0 = 5;
    public static int SpeReminder1=6;
    public static int SpeReminder2=7;
    public static int consumeFAIL = 0;

    public static int Achat0=1200,
            Achat1=4400,
            Achat2=18000,
            Achat3=200,
            Achat4=400;

    public static int nbindiceMax=99999;

    public static int Nbpubeasy0=4,Nbpubeasy1=4,Nbpubeasy2=3;
    public static int NbpubMedium0=3,NbpubMedium1=2;
    public static int NbpubHard0=3,NbpubHard1=2;
    public static int NbpubSpe=3;

    public static int Tutotoken=3;

    /**
     * easyTokens0 to easyTokens11 rise from 3 to a peak of 11 at index 5, then fall back to 3.
     */
    public static int easyTokensDefault=3;
    public static int easyTokens0=3;
    public static int easyTokens1=5;
    public static int easyTokens2=7;
    public static int easyTokens3=9;
    public static int easyTokens4=10;
    public static int easyTokens5=11;
    public static int easyTokens6 = 9;
    public static int easyTokens7=7;
    public static int easyTokens8=5;
    public static int easyTokens9=4;
    public static int easyTokens10=3;
    public static int easyTokens11=3;

    public static int NextstepDefault=4;
    /**
     * The NextStep values rise from 11 to 371; the gaps grow by 5 from 15 up to 50, then are 49
     * and 51.
     */
    public static int NextStep0=11;
    public static int NextStep1=26;
    public static int NextStep2=46;
    public static int NextStep3=71;
    public static int NextStep4=101;
    public static int NextStep5=136;
    public static int NextStep6=176;
    public static int NextStep7=221;
    public static int NextStep8=271;
    public static int NextStep9=320;
    public static int NextStep10=371;


    public static int MiddleTokens=4;
    public static int HardTokens=3;
    public static int speTokens=4;



    static int unlockMedium = 99;
    static int unlockHard = 150;
    static int unlockSpe = 50;




    static int displayNoteMe=4;
    static int displayNoteMax = 200;
    /**
     * Rising thresholds: 49, 99, then every 25 from 125 to 350.
     */
    static int NoteMe0=49,
            NoteMe1=99,
            NoteMe2=125,
            NoteMe3=150,
            NoteMe4=175,
            NoteMe5=200,
            NoteMe6=225,
            NoteMe7=250,
            NoteMe8=275,
            NoteMe9=300,
            NoteMe10=325,
            NoteMe11=350;

    static int noteMeBonus=150;



    static int displaypub=5;
    static int ShowPreums=8;





    /**
     * Same pair as above but with a lower minimum, 60000 instead of 80000.
     */
    public static int DMaxTimeBetwwen1ds =1000*90;
    public static int DMinTimeBetwwen1ds =1000*60;


}
