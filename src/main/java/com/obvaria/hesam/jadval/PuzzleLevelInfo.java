package com.obvaria.hesam.jadval;

public class PuzzleLevelInfo {
    public int id;
    public int category;
    public String arrows;
    public String encryptedSolution;
    public String encryptedBoard;
    public int columns;
    public int rows;
    public int solved;
    public int isReverse;

    /**
     * solved and isReverse start at 0 for each new entry.
     */
    public PuzzleLevelInfo() {
        this.solved = 0;
        this.isReverse = 0;
    }
}
