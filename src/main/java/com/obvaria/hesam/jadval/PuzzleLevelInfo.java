package com.obvaria.hesam.jadval;

public class PuzzleLevelInfo {
    public int index;
    public int width;
    public String text;
    public String imageName;
    public String soundName;
    public int row;
    public int column;
    public int solved;
    public int hits;

    /**
     * solved and hits start at 0 for each new entry.
     */
    public PuzzleLevelInfo() {
        this.solved = 0;
        this.hits = 0;
    }
}
