package model;

import java.util.ArrayList;

public class Knight extends Piece {
    // Constructor
    public Knight(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        // les 8 sauts en L, sur une case libre ou ennemie
        int[] all_x = {1, 2, 2, 1, -1, -2, -2, -1};
        int[] all_y = {2, 1, -1, -2, -2, -1, 1, 2};
        return getLineMoves(b, all_x, all_y, 1);
    }
}
